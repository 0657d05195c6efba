/*
 * Saves a vector of name/value parameter lists as one JSON file under the user's folder on
 * external storage, and reads it back. saveQueries serializes with Gson through VectorTypeToken
 * and overwrites the file after creating its folders. loadQueries joins the file's lines and
 * parses them through QueryVectorTypeToken. Both paths include AppState.userName, so a load finds
 * the saved file only under the same name.
 */
package com.zalvadex.stresslocator.a;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.Vector;

public class ResultStore{

public static boolean saveQueries(Vector queryVector) {
boolean ret = true;
com.google.gson.Gson gson = new com.google.gson.Gson();
    Type collectionType = new VectorTypeToken().getType();
    String json = gson.toJson(queryVector, collectionType);

    try {
// The mkdirs result is ignored; if the folders are missing, the FileOutputStream below throws and
// the method returns false.
File lsFolders=new File(Environment
                    .getExternalStorageDirectory()
                    + java.io.File.separator + "/StressLocator/"+AppState.userName+"/ServerQueries");
            lsFolders.mkdirs();
		String sdcardPath = Environment
                    .getExternalStorageDirectory().toString();
		
    	File txtFile = new File(sdcardPath +"/StressLocator/"+ AppState.userName+ "/ServerQueries/StressLocatorServerQueries.txt");
    	
    	// The stream opens without append mode, so each save replaces the previous contents.
    	FileOutputStream foStream = new FileOutputStream(txtFile);
    	OutputStreamWriter owStream = new OutputStreamWriter(foStream);
    	try {
    	owStream.append(json);
    	} finally {
   		// Closing the writer flushes the buffered JSON into foStream and closes it as well.
   		owStream.close();
	    foStream.close();
    	}

	} catch (IOException e) {
	    e.printStackTrace();
	    ret = false;
	}

	return ret;
	
}

public static Vector loadQueries() {
com.google.gson.Gson gson = new com.google.gson.Gson();
// Stays null when the file is absent or cannot be opened, so callers must handle null.
Vector queries = null;
    FileInputStream fiStream;
    try {
    	
		String sdcardPath = Environment
				.getExternalStorageDirectory().toString();
		
    	File txtFile = new File(sdcardPath +"/StressLocator/"+ AppState.userName+ "/ServerQueries/StressLocatorServerQueries.txt");

    	if (txtFile.exists())
    	{
    	
 	   fiStream = new FileInputStream(txtFile);
	   BufferedReader bReader = new BufferedReader(new InputStreamReader(fiStream));
       String line = null;
       String json = "";
       
       try {
	  	
           while ((line = bReader.readLine()) != null) {
               // Lines are joined without separators; Gson's default compact output has no line
               // breaks, so none are lost.
               json += line;
           }
           
        } catch (IOException e) {
            // After a read error, the text read so far is still parsed.
            e.printStackTrace();
        } finally {
            try {
                bReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
       Type collectionType = new QueryVectorTypeToken().getType();
	    // An empty file gives an empty string, which Gson parses to null.
	    queries = gson.fromJson(json, collectionType);
		
}

	} catch (FileNotFoundException e) {
				e.printStackTrace();
	}


	return queries;
	
}


}
