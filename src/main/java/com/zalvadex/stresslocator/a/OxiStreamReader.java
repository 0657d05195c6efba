/*
 * Decodes a framed byte stream into SensorSamples holding pleth, status, heart rate and spo2
 * values. The constructor starts a worker thread that reads the stream and splits it into frames
 * by the high bit of each byte. On the last field of each frame it sends the collected values to
 * notifyObservers, and when writeToFile is set it also logs every byte. start, pause and stop only
 * flip the volatile flags the worker polls and forward to the MeasurementFilter, which
 * attachAnalyzer must set first.
 */
package com.zalvadex.stresslocator.a;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;

import com.zalvadex.stresslocator.view.activity.common.TimeStamps;

public class OxiStreamReader extends Observable implements MeasureResult, Runnable {
    private static boolean writeToFile = false;
    BufferedWriter dataWriter;
    
    private static double slowStep = 0.00242;
    private static double fastStep = 0.002;
    
    private int count = 0;
    /**
     * Counts failed reads over the reader's whole life and is never reset, so the eleventh failure
     * in total, not in a row, ends the worker.
     */
    private int errorCount;
    
    /**
     * Counts bytes, not frames, and is stored in each sample's counter; distance likewise grows by
     * one step per byte.
     */
    private long frameCount = 0;
    private double distance = 0.0;

    private volatile boolean paused;
    private volatile boolean exited;

    private MeasurementFilter waker;

    private final int mode;
    private InputStream mmInStream;
    private Thread me;
    
    private int pleth;
    private int dataBits;
    private int heartRate;
    private int spo2;
    private int statusBits;
    
    
    @Override
    public void start() {
        if(isPaused()) {
            Log.d("STLOC-WAKER", "start");       
        	openFile();
            frameCount = 0; 
            setPaused(false);
            waker.resume();
        }
    }
    
    @Override
    public void stop() {
        Log.d("STLOC-WAKER", "exit");
        setExited(true);
        waker.pause();
        closeFile();
        try {
            // Gives the worker up to 100 ms to notice exited and leave its loop.
            me.join(100);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachObserver(SensorObserver listener) {
        addObserver(listener);
    }

    @Override
    public void pause() {
        if(!isPaused()) {
            Log.d("STLOC-WAKER", "stop");
            setPaused(true);
            waker.suspend();
            closeFile();
        }
    }

    @Override
    public void attachAnalyzer(MeasurementFilter waker) {
        this.waker = waker;
    }

    public OxiStreamReader(InputStream in, int mode) {
        setExited(false);
        setPaused(true);
        writeToFile = AppState.loggerEnabled;
        this.mode = mode;
        
        mmInStream = in;
        me = new Thread(this);
        me.start();
    }

    @Override
    public void run() {
        // frameBytes counts bytes since the last frame start and frameLength keeps the size of the
        // last complete frame. framePos is the position in the current frame, with 0 meaning not
        // yet synchronized, and lastHighBit and lastByte describe the previous byte.
        int frameBytes = 0;
        int frameLength = 7;
        byte lastHighBit = 0;
        int framePos = 0;
        byte lastByte = 0;
        
    	while(!isExited())
    	{
    		if ( isPaused() )
    		{
    			try {
    	    		Thread.sleep(5);
    	    	} catch (InterruptedException e) {
    	    		e.printStackTrace();
    	    	}
    			// In mode 1 the stream is drained while paused, so data arriving during a pause is
    			// discarded rather than decoded after start. End of stream here exits the worker
    			// at once, with no null notification.
    			if (mode == 1)
    			{
    				byte[] buffer =  new byte[1024];
    				try {
    					if (mmInStream.read(buffer) < 0) {
    						throw new EOFException();
    					}
    				} catch (IOException e) {
    					setExited(true);
    					e.printStackTrace();
    				}
    			}
    		}
    		if (!isPaused())
    		{
	    		if (mode == 0)
	    		{
		    		try {
		    			Thread.sleep(1);					
		    		} catch (InterruptedException e) {
		    				e.printStackTrace();
		    		}
	    		}
	    		else
	    		{
	    			try {
	    				Thread.sleep(1);
	    			} catch (InterruptedException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    		
	            try {
	            	byte[] buffer =  new byte[1024];
	            	int bytes,i;
	            	if(mode == 0) 
	                {
	            		// Mode 0 reads one byte per pass; other modes read up to 1024 bytes at a
	            		// time.
	            		bytes = mmInStream.read(buffer, 0, 1);
	            	}
	            	else
	            		bytes = mmInStream.read(buffer);
	            	// the end of the stream is a disconnect
	            	if (bytes < 0) {
	            		throw new EOFException();
	            	}
	            	
	            	i=0;
	            	while(i < bytes)
	            	{
	            		byte bcBytes =  buffer[i];
	            	
		                // Worked example: with a steady run of one high byte followed by four low
		                // bytes, frameBytes reaches 5 at each new first low byte. frameLength
		                // therefore becomes 5 and fastStep is used; any other length, including
		                // the initial 7, uses slowStep.
		                frameBytes++;
		                // the time step depends on the length of the last complete frame
		                if(frameLength == 5)
		                {
		                	distance += fastStep;
		                }
		                else
		                {
		                	distance += slowStep;
		                }
		                
		                frameCount++;
		                if(writeToFile) {
		                    try {
		                        dataWriter.write(bcBytes);
		                    } catch (IOException e) {
		                        e.printStackTrace();
		                    }
		                }

		                byte highBit;
		                // A byte with the high bit set carries no field value itself. It only
		                // marks that the next low byte begins a frame, and its low three bits
		                // become statusBits once that byte arrives.
		                if((bcBytes & 0x80) == 0x80) {
		                    highBit = 1;
		                }
		                else {
		                	// the first byte without the high bit after one with it starts a new frame
		                	if(lastHighBit != 0)
		                	{
		                		framePos = 1;
		                		frameLength = frameBytes;
		                		frameBytes = 0;
		                	}
		                    if(framePos > 0) {
		                        // Fields follow the frame start in a fixed order: the first low
		                        // byte is pleth, then dataBits from the low four bits, then
		                        // heartRate and spo2 from the low seven bits. The fourth low byte
		                        // completes and sends the sample.
		                        switch(++framePos) {
			                        case 2: {
			                        	statusBits = lastByte & 0x07;
			                            pleth = bcBytes;
			                            break;
			                        }
			                        case 3: {
			                            dataBits = bcBytes & 0x0f;
			                            break;
			                        }
			                        case 4: {
			                            heartRate = bcBytes & 0x7f;
			                            break;
			                        }
			                        case 5: {
			                            spo2 = bcBytes & 0x7f;
			                            setChanged();
			                            SensorSample sensorSample = new SensorSample();
			                            sensorSample.statusBits = statusBits;
			                            sensorSample.distance = distance;
			                            sensorSample.value = pleth;
			                            sensorSample.dataBits = dataBits;
			                            sensorSample.heartRate = heartRate;
			                            sensorSample.spo2 = spo2;
			                            sensorSample.counter = frameCount;
			                            notifyObservers(sensorSample);
			                            break;
			                        }
			                        default:
			                            break;
		                        }
		                        // an overlong frame drops the rest of this buffer
		                        if(framePos > 5) {
		                        	// framePos stays above 5 until a high byte is followed by a
		                        	// low one, so every low byte before that also ends its pass
		                        	// here.
		                        	break;
		                        }
		                    }
		                    highBit = 0;
		                }
	            	
	            	i++;
	            	lastHighBit = highBit;
	            	lastByte = bcBytes;
	            	}
	            }
	            catch(IOException e) {
	            	// End of stream also arrives here as an EOFException, so repeated empty reads
	            	// count toward the limit.
	            	errorCount++;
	        		if(errorCount > 10)
	        		{
	    				Log.d("STLOC-INFO", "BT disconnected");
	    				setChanged();
	    				// A null in place of a SensorSample is the disconnect signal to observers,
	    				// sent once before the loop ends.
	    				notifyObservers(null);
	    				setExited(true);
	        		}
			}
    		}
    	}
    }

    /**
     * Opens a file only when writeToFile, which the constructor copies from
     * AppState.loggerEnabled; while it is on, the decode loop writes every received byte here.
     */
    public void openFile() {
        if(writeToFile) {
            try {
				String file = Environment.getExternalStorageDirectory() + File.separator + "/StressLocator/" + AppState.userName;			
				File f = new File(file);
				f.mkdirs();

                dataWriter = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory() + File.separator + "/StressLocator/"+AppState.userName+"/OxiData_" + TimeStamps.timestamp() + ".dat"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate catches let close run even when flush fails. dataWriter is not cleared, so pause
     * followed by stop closes it twice.
     */
    public void closeFile() {
        if(dataWriter != null) {
            try {
                dataWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                dataWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isExited() {
        return exited;
    }

    public void setExited(boolean exited) {
        this.exited = exited;
    }
}
