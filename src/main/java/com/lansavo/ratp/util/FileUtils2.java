/*
 * Static file helpers for deleting, copying and preparing target files by path, reporting failure
 * as a boolean instead of throwing.
 */
package com.lansavo.ratp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import fr.bramero.mobile.tools.utils.StreamUtils;

public class FileUtils2 {

	/**
	 * The parts are concatenated without a separator, so filedir must end with one, as in "/data/"
	 * + "a.db".
	 */
	public static boolean delete(String filedir,String filename){
        if(filedir != null && filename != null){
            return delete(filedir+filename);
        }
        return false;
    }
	
	public static boolean delete(String file){
		if(file != null){
			File f = new File(file);
			return f.delete();
		}
		return false;
	}
	
	public static boolean copy(String fileIn,String fileOut){
		boolean copy = false;
		try{
			copy = copy(new FileInputStream(new File(fileIn)), fileOut);
		}catch(Exception e){}
		return copy;
	}
	/**
	 * Any exception yields false, and both streams, including the caller's input, are closed in
	 * every case; an existing target is deleted first by prepareToCreate.
	 */
	public static boolean copy(InputStream in,String fileOut){
		OutputStream out = null;
		boolean copy = true;
		try{
			FileUtils2.prepareToCreate(fileOut);
			out = new FileOutputStream(fileOut);
			
		    byte[] buf = new byte[1024];
		    int len;
		    while ((len = in.read(buf)) != -1) {
		        out.write(buf, 0, len);
		    }
		}catch(Exception e){
			copy = false;
		}finally{
			StreamUtils.close(in);
			StreamUtils.close(out);
		}
	    return copy;
	}
	
	/**
	 * This deletes an existing file, or else creates its missing parent directories; it does not
	 * create the file itself.
	 */
	public static File prepareToCreate(String filename){
		File f = new File(filename);
		if(f.exists()){
			f.delete();
		}else{
			f.getParentFile().mkdirs();
		}
		return f;
	}
	
	public static File mkdirs(String filename){
		File f = new File(filename);
		f.getParentFile().mkdirs();
		return f;
	}
	
}
