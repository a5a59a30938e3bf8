package com.bramero.data.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers to copy and recursively delete files.
 */
public class Files {
    
    /**
     * Copies a file
     * @param fromFile path of the file to copy
     * @param toFile path to where the copy will be
     * @throws java.io.IOException
     */
    static public void copy( String fromFile, String toFile ) throws IOException {
        InputStream in = new FileInputStream(fromFile);
        OutputStream out = null;
        try { out = new FileOutputStream( toFile ); } finally { if( out == null ) in.close(); }
        copy( in, out );
    }
    
    /**
     * Copies a file
     * @param fromFile a stream to read the file to copy
     * @param toFile path to where the copy will be
     * @throws java.io.IOException
     */
    static public void copy( InputStream fromFile, String toFile ) throws IOException {
        OutputStream out = null;
        try { out = new FileOutputStream( toFile ); } finally { if( out == null ) fromFile.close(); }
        copy( fromFile, out );
    }
    
    /**
     * Copies a file
     * @param fromFile path of the file to copy
     * @param toFile a stream to copy the file to
     * @throws java.io.IOException
     */
    static public void copy( String fromFile, OutputStream toFile ) throws IOException {
        copy( new FileInputStream(fromFile), toFile );
    }
    
    /**
     * Copies a file
     * @param fromFile a stream to read the file to copy
     * @param toFile a stream to copy the file to
     * @throws java.io.IOException
     */
    static public void copy( InputStream fromFile, OutputStream toFile ) throws IOException {
        // Both streams are always closed, including those passed in by the caller. Callers must
        // not reuse them afterwards.
        try {
            byte[] buffer = new byte[ 1024 ];
            int read;
            
            // read returns -1 at end of stream. With a 1024-byte buffer it does not return 0, so
            // the loop copies everything.
            while( (read = fromFile.read( buffer )) > 0 )
                toFile.write( buffer, 0, read );
        } finally
        {
            try {
                if( toFile != null )
                {
                    // Flush runs before close, and close runs even if flush throws.
                    try { toFile.flush(); } finally { toFile.close(); }
                }
            } finally
            {
                // Sits in an outer finally so the input still closes if closing the output throws.
                if( fromFile != null )
                    fromFile.close();
            }
        }
    }
    
    static public boolean delete( String fileName )
    {
        return (fileName != null) ? delete( new File(fileName) ) : false;
    }
    
    /**
     * Deletes depth-first. Returns false for null or a file that does not exist. It stops at the
     * first failing child, so part of the tree may already be gone.
     */
    static public boolean delete( File file )
    {
        boolean result = false;
        
        if( file != null && file.exists() )
        {
            if( file.isDirectory() )
            {
                File[] files = file.listFiles();
                
                // listFiles returns null on an I/O error. The directory is then still non-empty,
                // and file.delete() fails.
                if( files != null )
                {
                    for( File f : files )
                        if( delete( f ) == false )
                            return false;
                }
            }
            
            result = file.delete();
        }
        
        return result;
    }

}
