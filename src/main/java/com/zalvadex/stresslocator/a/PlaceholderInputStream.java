/*
 * Set as DataSource's stream after connectToHxm connects; each read returns 0 and never reports
 * end of stream.
 */
package com.zalvadex.stresslocator.a;

import java.io.InputStream;

class PlaceholderInputStream extends InputStream {
	
	final DataSource owner;
	
	PlaceholderInputStream(DataSource owner) {
		this.owner=owner;
	}
	
	
	@Override
	public int read() 
	{
		return 0;
	}
	
}
