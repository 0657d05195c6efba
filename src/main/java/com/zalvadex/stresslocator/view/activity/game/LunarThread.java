package com.zalvadex.stresslocator.view.activity.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.a.AppState;

/**
 * Game thread for the lander screen. Has a state which is RUNNING, PAUSED, etc. Has a x, y, dx, dy,
 * ... capturing the current ship physics. All x/y etc. are measured with (0,0) at the lower left.
 * updatePhysics() advances the physics based on realtime, drawFrame() renders the scene onto the
 * surface.
 */
public class LunarThread extends Thread {
    
	/** The parent view that owns the drawing surface. */
	final LunarView view;
	
    /** The drawable to use as the background of the animation canvas. */
    private Bitmap backgroundBitmap;
    
    /** Current height of the surface/canvas. */
    private int surfaceHeight = 1;
    
    /** Current width of the surface/canvas. */
    private int surfaceWidth = 1;
    
    /** Used to figure out elapsed time between frames. */
    private long lastTimeMillis;
    
    /** Message handler used by thread to interact with TextView */
    private Handler handler;

    /** The meteorite drawables, each scaled down from the previous one. */
    private Drawable meteorites[] = new Drawable[8];
    /**
     * Per-meteorite draw size, scale and random offset, filled once in the constructor; index 0 is
     * always full size with zero offset.
     */
    private int meteoriteDrawWidth[] = new int[8];
    private int meteoriteDrawHeight[] = new int[8];
    private double meteoriteScale[] = new double[8];
    private int meteoriteOffsetX[] = new int[8];
    private int meteoriteOffsetY[] = new int[8];

    /** The drawable to use as the body of the lander. */
    private Drawable landerPlain;

    /** The drawable to use as the firing body of the lander. */
    private Drawable landerFiring;

    /** The drawable for the crashed lander. */
    private Drawable landerCrashed;
    
    /** Pointer to the surface holder of the parent view. */
    private SurfaceHolder surfaceHolder;
    
    // ==============================================================================================
    // Physics and graphics
    // ==============================================================================================

    /** Used to figure out how tall and wide to make the lander. */
    private int landerWidth;
    private int landerHeight;

    /** Whether the drawing loop keeps running. */
    private boolean running = false;
    
    /** Text drawn centred over the scene. */
    private String overlayText = "";
    
    /**
     * Constructs the game thread for the given view and its surface.
     * 
     * @param newView the parent view
     * @param holder the surface holder of the parent view
     * @param context context used to load the resources
     * @param handlerp handler receiving the state text messages
     */
    public LunarThread(LunarView newView, SurfaceHolder holder, Context context, Handler handlerp) {
        // Only the context field of the parent view is set here; showState later reads it through
        // the view to load the state texts.
        view = newView;
        surfaceHolder = holder;
        handler = handlerp;
        view.context = context;
        
        // Eight meteorites. The first is unscaled, the second is 0.8 times a factor in [0.5, 1.0),
        // and each later one is its predecessor times a new factor in that range. So sizes always
        // shrink by index, e.g. 1, 0.6, 0.45, 0.3.
        for( int n = 0; n < 8; n++ ){
	        // One drawable per slot, because drawFrame sets bounds and alpha on each slot
	        // separately every frame.
	        this.meteorites[n] = context.getResources()
	    			.getDrawable( Drawables.meteorite );
	        
	        if( n > 0 ){
	            //scale down
	        	meteoriteScale[n] =
	            	(( n > 1 )?meteoriteScale[n-1]:0.8) * (0.5 + Math.random()/2);
	            
	            // The offset is drawn from the unscaled intrinsic size, so a small meteorite can
	            // sit up to a full sprite width or height away from its base.
	            meteoriteOffsetX[n] = (int)(meteorites[n].getIntrinsicWidth() * Math.random() );	        
	            meteoriteOffsetY[n] = (int)(meteorites[n].getIntrinsicHeight() * Math.random() );	        
	        }else{
	            meteoriteScale[n] = 1;
	            meteoriteOffsetX[n] = 0;
	            meteoriteOffsetY[n] = 0;
	        }
	        // Scaled size truncated to whole pixels, e.g. a 64 px sprite at scale 0.45 gives 28
	        // px.
	        meteoriteDrawWidth[n] = (int)(meteorites[n].getIntrinsicWidth() * meteoriteScale[n] );
	        meteoriteDrawHeight[n] = (int)(meteorites[n].getIntrinsicHeight() * meteoriteScale[n] );
        }

        // cache handles to our key sprites & other drawables
        this.landerPlain = context.getResources().getDrawable(Drawables.lander_plain );
        this.landerFiring = context.getResources().getDrawable( Drawables.lander_firing );
        this.landerCrashed = context.getResources().getDrawable( Drawables.lander_crashed );

        // load background image as a Bitmap
        this.backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
        		Drawables.earthrise );

        // Use the regular lander image as the model size for all sprites
        this.landerWidth = landerPlain.getIntrinsicWidth();
        this.landerHeight = landerPlain.getIntrinsicHeight();
        
        this.greenPaint = new Paint();
        this.greenPaint.setAntiAlias(true);
        this.greenPaint.setARGB(255, 0, 255, 0);

        this.olivePaint = new Paint();
        this.olivePaint.setAntiAlias(true);
        this.olivePaint.setARGB(255, 120, 180, 0);

        // initial show-up of lander (not yet playing)
        this.winCount = 0;
        this.difficulty = 2;
        // Pose shown before the first launch. state is still 0 here, which matches none of the
        // constants, so run() draws this pose without advancing physics.
        this.posX = this.landerWidth;
        this.posY = this.landerHeight * 2;
        this.fuel = 60;
        this.velocityX = 0;
        this.velocityY = 0;
        this.angle = 0;
        // With the engine flag set, drawFrame shows the firing sprite for this idle pose unless
        // thrust is above the limit.
        this.thrusting = true;
    }
    
	@Override
    public void run(){
        while( this.running ){
        	// draw a frame for this time
        	Canvas c = null;
        	try{
        		// A null canvas means the surface is not ready; drawFrame skips it and nothing is
        		// posted.
        		c = this.surfaceHolder.lockCanvas( null );
        		// Physics and drawing run under the holder lock, the same lock every state setter
        		// takes, so a frame never sees a half-updated state.
        		synchronized( this.surfaceHolder ){
        			// Outside RUNNING the scene is redrawn frozen.
        			if ( this.state == RUNNING){
                    	// update game's state
                    	this.updatePhysics();
        			}
                    // draws the canvas on the panel
                    this.drawFrame( c );
        		}
        	}finally{
        		// do this in a finally so that if an exception is thrown
        		// during the above, we don't leave the Surface in an
        		// inconsistent state
        		if ( c != null ){
        			// Posts only a canvas that was actually locked; posting an unlocked canvas is
        			// an error.
        			this.surfaceHolder.unlockCanvasAndPost( c );
                }
        	}
        }
    }
    
    // ==============================================================================================
    // End Physics and graphics
    // ==============================================================================================
    
    // ==============================================================================================
    // Start Game setup
    // ==============================================================================================

    public void launch(){
        synchronized (this.surfaceHolder){
            // Base values, used when difficulty is 2 or any value other than 0 and 1.
            this.fuel = 60;
            this.thrusting = false;
            this.boxWidth = (int)(this.landerWidth * 1.6);
            this.boxHeight = 28;
            this.marginY = 18;

            // This local is the range of the random starting speed, not the falling acceleration
            // used in updatePhysics.
            int gravity = 30; // range of the random initial speed
            if ( this.difficulty == 0 ){
                // The multiply comes before the divide, so the int fields keep precision. Easy
                // gives fuel 90, box height 42, margin 24.
                this.fuel = this.fuel * 3/2;
                this.boxWidth = this.boxWidth * 4 / 3;
                this.boxHeight = this.boxHeight * 3 / 2;
                this.marginY = this.marginY * 4 / 3;
                gravity = 22;
            }else if ( this.difficulty == 1 ){
                // Difficulty 1 gives the least fuel (52.5) and the smallest box. Box height 28*7/8
                // truncates to 24.
                this.fuel = this.fuel * 7/8;
                this.boxWidth = this.boxWidth * 3/4;
                this.boxHeight = this.boxHeight * 7/8;
                gravity = 40;
            }

            this.posX = this.surfaceWidth / 2;
            this.posY = this.landerHeight / 2;
            // Starting vertical speed lies in (-gravity, 0], so the lander never starts rising; y
            // grows upward.
            this.velocityY = -gravity * Math.random();
            // Horizontal speed lies in [-0.1g, 0.1g), e.g. -3 to 3 for g = 30.
            this.velocityX = 2* 0.1* gravity * Math.random() - 0.1* gravity;
            this.angle = 0;
            
            // place the landing box away from the lander's start
            do {
                // Box left edge drawn from [0, surfaceWidth - boxWidth). The draw repeats until
                // the box is more than surfaceHeight/6 from the lander's left edge, e.g. over 100
                // px on a 600 px high surface.
                this.startX = (int)(Math.random() * (this.surfaceWidth - this.boxWidth ));
            } while( Math.abs( this.startX - ( this.posX - this.landerWidth / 2 ) )
            		<= this.surfaceHeight / 6 );

            // Starting the clock 100 ms in the future makes updatePhysics skip frames until then,
            // giving a short pause before the lander moves.
            this.lastTimeMillis = System.currentTimeMillis()+100;
            setState( 4 );
        }
    }

    /**
     * Used to signal the thread whether it should be running or not. Passing true allows the thread
     * to run; passing false will shut it down if it's already running. Calling start() after this
     * was most recently called with false will result in an immediate shutdown.
     * 
     * @param b true to run, false to shut down
     */
    public void setRunning( boolean b ){
        this.running = b;
    }

    // ==============================================================================================
    // End Game setup
    // ==============================================================================================
    
    //==============================================================================================
    // Game state
    //==============================================================================================
    
    /** Current difficulty -- Easy, Medium, Hard -- 0-2. */
    private int difficulty;

    /** Number of wins in a row. */
    private int winCount = 0;

    // Pseudophysics -- it's only physics.

    /** Left edge of the box the game tries to make you land on */
    private int startX;

    /** Width the box the game tries to make you land on */
    private int boxWidth;

    /** Height of the box the game tries to make you land on */
    private int boxHeight;

    /** Vertical margin of the landing box */
    private int marginY;

    /** X of lander center. */
    private double posX;

    /** Y of lander center. */
    private double posY;

    /** Thrust remaining. */
    private double fuel;

    /** Velocity dx. */
    private double velocityX;

    /** Velocity dy. */
    private double velocityY;

    /** Lander heading in degrees, with 0 up, 90 right. Kept in the range 0..360. */
    private double angle;

    /** Direction of the heading change; turns at 120 degrees per second */
    private int spin;

    /** Is the engine burning? */
    private boolean thrusting;

    /**
     * Current mode of application -- READY, RUNNING, PAUSE, LOSE, or WIN.
     */
    private int state;
    
    /** The state value indicating that the game is paused. */
    static final int PAUSE = 2;

    /** The state value indicating that the game is running.. */
    static final int RUNNING = 4;

    /** The state value indicating that we are ready to start the game. */
    static final int READY = 3;

    /** The state value indicating that we have lost. */
    static final int LOSE = 1;

    /** The state value indicating that we have won. */
    static final int WIN = 5;
    
    // ==============================================================================================

    /**
     * Pauses the game if it is running.
     */
    public void pauseGame(){
        synchronized( this.surfaceHolder ){
            // Only a running game is paused; every other state is left as it is.
            if( this.state == RUNNING ){
            	this.setState( PAUSE );
            }
        }
    }

    /**
     * Turns the engine on or off.
     */
    public void setThrusting( boolean b ){
        synchronized( this.surfaceHolder ){
            this.thrusting = b;
        }
    }

    /*
     * Sets the game state without an extra message.
     */
    public void setState(int mode) {
        // Re-entering the same monitor inside showState is allowed, because Java locks are
        // reentrant.
        synchronized (this.surfaceHolder) {
        	showState(mode, null);
        }
    }

    /**
     * Sets the game mode. That is, whether we are running, paused, in the failure state, in the
     * victory state, etc.
     * 
     * @see #setState(int)
     * @param mode one of the state constants
     * @param message string to add to screen or null
     */
    public void showState(int mode, CharSequence message){
        synchronized( this.surfaceHolder ){
            // The state is stored before the message is built, so mode and this.state agree in the
            // checks below.
            this.state = mode;

            // Entering RUNNING hides the status text through the handler. The bundle keys "text"
            // and "viz" must match what the handler reads.
            if ( this.state == RUNNING ){
                Message msg = this.handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("text", "");
                b.putInt("viz", View.INVISIBLE);
                msg.setData(b);
                this.handler.sendMessage(msg);
            }else{
                // Every non-running state stops spin and engine, so the lander cannot keep turning
                // or burning while frozen.
                this.spin = 0;
                this.thrusting = false;

                Resources res = this.view.context.getResources();
                CharSequence str = "";
                if ( mode == READY ){
                    str = res.getText(StringRes.mode_ready);
                }else if( this.state == PAUSE ){
                    str = res.getText(StringRes.mode_pause);
                }else if( this.state == LOSE ){
                    str = res.getText(StringRes.mode_lose);
                }else if ( this.state == WIN ){
                    str = res.getString(StringRes.mode_win_prefix)
                    		+ this.winCount
                    		+ " " + res.getString(StringRes.mode_win_suffix);
                }

                // An extra message is put on its own line above the state text.
                if ( message != null ){
                    str = message + "\n" + str;
                }

                // The win streak is cleared only on a loss, after the text is built.
                if ( this.state == LOSE ){
                	this.winCount = 0;
                }

                // An unknown state code still sends a visible message with an empty text.
                Message msg = this.handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("text", str.toString());
                b.putInt("viz", View.VISIBLE);
                msg.setData(b);
                this.handler.sendMessage(msg);
            }
        }
    }

    /*
     * Callback invoked when the surface dimensions change.
     */
    public void setSurfaceSize(int width, int height) {
        // synchronized to make sure these all change atomically
        synchronized (this.surfaceHolder) {
            // Both sizes change under the lock, so a frame never sees one new and one old
            // dimension. The background is rescaled to exactly width x height, which must both be
            // positive for createScaledBitmap.
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            Log.d("STLOC-lunar", "height = " + this.surfaceHeight);

            // resize the background image
            this.backgroundBitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, width, height, true);
        }
    }

    /**
     * Draws the background, meteorites, lander and overlay text to the provided Canvas.
     */
    private void drawFrame(Canvas c) {
        // The canvas is null when lockCanvas failed.
        if (c != null) {
            // The full-size background covers the previous frame.
            c.drawBitmap(this.backgroundBitmap, 0, 0, null);
            // The lander, as an angle, will be in this screen rectangle.
            int yTop = this.surfaceHeight - ((int) this.posY + this.landerHeight - 25);
            // Centres the sprite horizontally on posX.
            int xLeft = (int) this.posX - this.landerWidth / 2;
           
            // Everything drawn before restore turns by angle (degrees) around the lander's screen
            // position, including meteorites and overlay text.
            c.save();
            c.rotate( (float)this.angle
        		, (float)(this.posX)
        		, this.surfaceHeight - (float)this.posY
            );
                        
            // draw the meteorites, the largest one last
            for( int n = 7; n >= 0; --n ){
	            // Draws from the smallest (7) to the largest (0), so the full-size meteorite ends
	            // up on top.
	            int xScaleBase = 0;
	            int yScaleBase = 0;
	            // the largest meteorite stops growing at the limit
	            if(this.thrust > AppState.timeWindow && n == 0 )
	            {
        		    // Above maxLevel only the largest meteorite is clamped, placed as if thrust
        		    // equalled maxLevel; the smaller ones keep moving with thrust.
        		    xScaleBase = (int)( this.surfaceWidth * 0.5 * AppState.timeWindow*this.meteoriteScale[n] / AppState.timeWindow ) - this.meteoriteDrawWidth[n] / 2;
        		    yScaleBase = (int)( this.surfaceHeight * AppState.timeWindow*this.meteoriteScale[n] / AppState.timeWindow ) - this.meteoriteDrawHeight[n] / 2;
	            }
	            else
	            {	            	
	        		// The position grows in proportion to thrust/maxLevel. With W = 480, scale 1
	        		// and thrust = maxLevel, the sprite is centred at x = 240.
	        		xScaleBase = (int)( this.surfaceWidth * 0.5 * this.thrust*this.meteoriteScale[n] / AppState.timeWindow ) - this.meteoriteDrawWidth[n] / 2;
	        		yScaleBase = (int)( this.surfaceHeight * this.thrust*this.meteoriteScale[n] / AppState.timeWindow ) - this.meteoriteDrawHeight[n] / 2;
	            }
	            // Bounds add the random offset and shift the sprite left by half the lander width
	            // and up by a full lander width.
	            this.meteorites[n].setBounds(
	            		xScaleBase + this.meteoriteOffsetX[n] - this.landerWidth / 2,
	            		yScaleBase + this.meteoriteOffsetY[n] - this.landerWidth,
	            		xScaleBase + this.meteoriteOffsetX[n] + this.meteoriteDrawWidth[n] - this.landerWidth / 2,
	            		yScaleBase + this.meteoriteOffsetY[n] + this.meteoriteDrawHeight[n] - this.landerWidth );

	            // Alpha falls from 255 for the largest meteorite to 185 for the smallest.
	            this.meteorites[n].setAlpha( 255 - n*10 );
	
	            this.meteorites[n].draw( c );
            }
            
            // draw the lander (or the burning lander; or the crashed lander)
            if( (this.state == LOSE) || (this.thrust > AppState.timeWindow) ){
                this.landerCrashed.setBounds(
                		xLeft,
                		yTop,
                		this.landerWidth + xLeft,
                		this.landerHeight + yTop );
                this.landerCrashed.draw( c );
            }
            else if ( this.thrusting ){
                this.landerFiring.setBounds(
                		xLeft,
                		yTop,
                		this.landerWidth + xLeft,
                		this.landerHeight + yTop );
                this.landerFiring.draw( c );
            }else{
                this.landerPlain.setBounds(
                		xLeft,
                		yTop,
                		this.landerWidth + xLeft,
                		this.landerHeight + yTop );
                this.landerPlain.draw( c );
            }
            
            // overlay text
            TextPaint tp = new TextPaint();
            
            tp.setColor( Color.RED );
            tp.setTextSize( 20 );
            tp.setTextAlign( Paint.Align.CENTER );
            
            // center text to screen
            float textheight = ( tp.descent() - tp.ascent() ) / 2 - tp.descent();
            // Centred on the view's own size, not on surfaceWidth/surfaceHeight.
            RectF screenRect = new RectF( 0, 0, this.view.getWidth(), this.view.getHeight() );
            c.drawText( this.overlayText, screenRect.centerX(), screenRect.centerY() + textheight, tp );
            
            // Undoes the rotation so the next frame starts unrotated.
            c.restore();
        }
    }

    /**
     * Advances the lander heading, velocity and position based on the passage of realtime and
     * switches the engine according to the control mode.
     */
    private void updatePhysics(){
        // current time in real milliseconds
        long now = System.currentTimeMillis();

        // The clock is still in the future after launch; the step is skipped and lastTimeMillis is
        // kept.
        if ( this.lastTimeMillis > now ){
        	return;
        }
        
        // elapsed time in game seconds
        double elapsed = (now - this.lastTimeMillis) / 1000.0;

        // change of vertical speed due to gravity over the elapsed time
        double gravity = -35 * elapsed;

        // take care of spinning
        if ( this.spin != 0 ){
            // Turns 120 degrees per second per unit of spin. A single wrap keeps the angle in
            // 0..360 only while one step turns less than 360 degrees, i.e. under 3 s for spin ±1.
            this.angle += this.spin * ( 120d * elapsed );
            if ( this.angle < 0 ){
                this.angle += 360;
            } else if ( this.angle >= 360 ){
                this.angle -= 360;
            }
        }

        double thrustAccel = 0d;
        if ( this.thrusting ){
            // Burns 10 fuel units per second.
            double fuelUse = 10 * elapsed; // arbitrary formula for fuel usage
            double burnTime = elapsed;
            // Burns only for the time the remaining fuel allows. Fuel 2 over 0.5 s needs 5, so the
            // burn lasts 0.2 s, gives 16, and the engine stops.
            if ( fuelUse > this.fuel ){
            	// partial thrust when running low
                burnTime = this.fuel / fuelUse * elapsed;
                this.thrusting = false;
            }
            // Thrust adds 80 speed units per second of burn.
            thrustAccel = burnTime * 80;
        }

        // The horizontal part of the thrust is scaled by 0.01, so tilt moves velocityX far less
        // than thrust moves velocityY.
        double accelFactor = 0.01;  // Adjust how fast the horizontal speed shifted by tilt settings
        double accelX = 0d;
        double accelY = gravity;

        // thrust along the lander's heading
        if ( thrustAccel != 0.0d ){
            // Degrees to radians. At 0 the full thrust points up (cos 1); at 90 it is all
            // horizontal and then scaled by 0.01.
            double radians = 2 * Math.PI * this.angle / 360d;
            accelX = accelFactor * Math.sin( radians ) * thrustAccel;
            
            // Calculate acceleration along Y axis
            accelY += Math.cos( radians ) * thrustAccel;
        }

        // compute velocityX and velocityY from last time and this time
        double lastVelocityX = this.velocityX;
        double lastVelocityY = this.velocityY;

        // compute velocityX, velocityY
        this.velocityX += accelX;
        this.velocityY += accelY;
        
        // Position advances by the mean of old and new speed. A speed going from 10 to 20 over 0.5
        // s moves 7.5.
        this.posX += (this.velocityX + lastVelocityX) * elapsed / 2;
        this.posY += (this.velocityY + lastVelocityY) * elapsed / 2;

        // 0 - engine off, 1 - engine switched by vertical speed against the limit, otherwise - engine on
        if( this.controlMode == 0 ){
            this.posX = this.surfaceWidth / 2;
            this.posY = 0;

            this.setThrusting( false );
        }else if( this.controlMode == 1 ){
            this.posX = this.surfaceWidth / 2;
            this.posY = 0;

	        // Hysteresis on vertical speed: off above the limit, on at or below half of it,
	        // unchanged in between. With limit 2: off above 2, on at 1 or less.
	        if( this.velocityY > this.altitudeLimit ){
		        this.setThrusting( false );
	        }
	        if( this.velocityY <= this.altitudeLimit / 2 ){
		        this.setThrusting( true );
	        }
        }else{
	        this.setThrusting( true );
        }

        // Updated only after a full step, so time skipped by the early return is never counted.
        this.lastTimeMillis = now;
    }
    
    private int controlMode = 0;
    
    /**
     * Also shows "pos = <mode>" through the handler, so the status text becomes visible.
     */
    public void setControlMode( int mode ){
    	this.controlMode = mode;
        Message msg = this.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("text", "pos = " + mode );
        b.putInt("viz", View.VISIBLE);
        msg.setData(b);
        this.handler.sendMessage(msg);
    }
    
    private double altitudeLimit = 0;
    
    public void setAltitudeLimit( int limit ){
    	// Integer division happens before widening to double: 10 gives 2.0, not 2.5.
    	this.altitudeLimit = limit / 4;
    }
    
    public void setOverlayText( String text ){
    	this.overlayText = text;
    }

    /**
     * thrust drives meteorite placement and, above AppState.timeWindow, the crashed sprite.
     */
    public void setThrust( int thr ){
    	this.thrust = thr;
    }

    /**
     * Level that scales the meteorites; above the limit the lander is shown crashed.
     */
    private int thrust;

    /** Green paint. */
    private Paint greenPaint;

    /** Olive paint. */
    private Paint olivePaint;
}
