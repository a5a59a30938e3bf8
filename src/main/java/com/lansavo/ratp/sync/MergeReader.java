package com.lansavo.ratp.sync;

import android.util.JsonReader;
import android.util.Log;
import android.util.MalformedJsonException;

import com.lansavo.ratp.sync.jsondatas.AlertsExtractor;
import com.lansavo.ratp.sync.jsondatas.BookmarksExtractor;
import com.lansavo.ratp.sync.jsondatas.HistoricsExtractor;
import com.lansavo.ratp.sync.jsondatas.IObjectExtractor;
import com.lansavo.ratp.sync.jsondatas.ScheduleBookmarksExtractor;
import com.lansavo.ratp.sync.jsondatas.SearchBookmarksExtractor;
import com.lansavo.ratp.util.TextUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON reader for merging datas.
 * <p/>
 * This class can extract alerts, bookmarks, schedule bookmarks,
 * search_bookmarks and search_history datas from the <code>data</code>
 * object of the response.
 * 
 */
public class MergeReader
{

    /**
     * One extractor per JSON key under data, each with its own duplicate-tracking maps.
     */
    final HashMap< String, PairMapExtractor > mCorresp;

    JsonReader mReader;

    ExtractedDatas mResult;

    /**
     * Construction of the JSON Reader.
     * <p/>
     * By default, this object can extract alerts, bookmarks, schedule
     * bookmarks, search_bookmarks and search_history datas.
     */
    public MergeReader()
    {
        // Keys under data that are not listed here are skipped.
        mCorresp = new HashMap< String, PairMapExtractor >( 6 );

        mCorresp.put( "alerts", new PairMapExtractor( new AlertsExtractor() ) );
        mCorresp.put( "bookmarks", new PairMapExtractor( new BookmarksExtractor() ) );
        mCorresp.put( "schedule_bookmarks", new PairMapExtractor( new ScheduleBookmarksExtractor() ) );
        mCorresp.put( "search_history", new PairMapExtractor( new HistoricsExtractor() ) );
        mCorresp.put( "search_bookmarks", new PairMapExtractor( new SearchBookmarksExtractor() ) );
    }

    /**
     * Parse all contents of the {@link Reader} object.<br/>
     * If the parse method fails, the result is never returned !
     * 
     * @param input
     *            the {@link Reader} object to parse
     * @return a {@link MergeReader.ExtractedDatas} object
     */
    public ExtractedDatas parse( Reader input )
    {
        // mResult is filled by the extractors during parsing and dropped afterwards, so a failed
        // parse never returns partial data.
        mResult = new ExtractedDatas();

        // Something goes wrong, so return nothing
        ExtractedDatas datas = parseReader( input ) ? mResult : null;
        mResult = null;
        return datas;
    }

    private boolean parseReader( Reader input )
    {
        boolean succeeded = false;
        mReader = new JsonReader( input );
        try
        {
            // Every exception ends parsing with false, so a malformed or truncated response gives
            // a null result.
            succeeded = parseMerge();
        }
        catch ( MalformedJsonException e )
        {
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch ( Exception e )
        {
        }
        finally
        {
            try
            {
                // Closing the JsonReader also closes the Reader passed to parse.
                mReader.close();
            }
            catch ( IOException ie )
            {
                Log.d( "MergeReader", "Fail closing reader." );
            }
        }

        return succeeded;
    }

    private boolean parseMerge() throws IOException
    {
        // Stays false when res_code is absent, so a response without it fails even if data parsed.
        boolean test = false;
        mReader.beginObject();
        while ( mReader.hasNext() )
        {
            String key = mReader.nextName();
            // Keys may come in any order; if data precedes res_code it is parsed first, but a
            // non-2xx code still fails the whole parse.
            if ( "res_code".equals( key ) )
            {
                test = testResCode();
                if ( !test )
                {
                    // something went wrong, so do not continue to parse
                    return false;
                }
            }
            else if ( "data".equals( key ) )
            {
                mReader.beginObject();
                if ( parseDataContent() )
                {
                    mReader.endObject();
                }
                else
                {
                    return false;
                }
            }
            else if ( "app_code".equals( key ) )
            {
                mReader.skipValue();
            }
            else
            {
                mReader.skipValue();
            }
        }
        mReader.endObject();
        return test;
    }

    private boolean testResCode() throws IOException
    {
        // Strips the last two digits: 204 gives (204 - 4) / 100 = 2 and is accepted, 302 gives 3
        // and is rejected. A non-numeric value throws and fails the parse.
        final int resCode = mReader.nextInt();

        // the good res_code must be in the 2xx scale
        return ( ( resCode - ( resCode % 100 ) ) / 100 == 2 );
    }

    private boolean parseDataContent() throws IOException
    {
        while ( mReader.hasNext() )
        {
            String key = mReader.nextName();

            // get the corresponding extractor
            PairMapExtractor pair = mCorresp.get( key );

            if ( pair == null )
            {
                // nothing, so skip object
                mReader.skipValue();
            }
            else
            {
                Map< String, Boolean > unicityMap = pair.unicityMap;
                Map< String, Boolean > unicityIdMap = pair.unicityIdMap;
                IObjectExtractor co = pair.obj;
                // Each known key must hold an array of objects; anything else throws and fails the
                // parse.
                mReader.beginArray();
                while ( mReader.hasNext() )
                {
                    boolean b = parseDataObject( co, unicityMap, unicityIdMap );
                    if ( !b )
                    {
                        // something went wrong, so do not continue to parse
                        return false;
                    }
                }
                mReader.endArray();
            }
        }

        return true;
    }

    private boolean parseDataObject( IObjectExtractor obj, Map< String, Boolean > unicityMap,
            Map< String, Boolean > unicityIdMap ) throws IOException
    {
        mReader.beginObject();
        obj.beginObject();

        // parse all informations as long as there is more in the object
        while ( mReader.hasNext() )
        {
            String key = mReader.nextName();
            // Fields the extractor does not claim are skipped, so unknown fields are tolerated.
            boolean set = obj.setData( key, mReader );
            if ( !set )
            {
                mReader.skipValue();
            }
        }

        // An object whose unicity key was already seen is silently dropped. A new object whose
        // server id was already seen fails the whole parse.
        String unicityKey = obj.unicityDataKey();
        // if there is already this data in the list, dont add it
        if ( unicityMap.get( unicityKey ) == null )
        {
            // if there is already this id in the list, there is a syntax error, so
            // stop the parsing here
            String idKey = obj.getMegaloId();
            if ( unicityIdMap.get( idKey ) != null )
            {
                return false;
            }
            unicityIdMap.put( idKey, true );
            unicityMap.put( unicityKey, true );
            obj.finishObject( mResult );
        }

        // otherwise, this is ok :), go to the next object
        mReader.endObject();

        return true;
    }

    /**
     * Both maps live as long as the MergeReader, not just one parse call.
     */
    class PairMapExtractor
    {
        public IObjectExtractor obj;

        public Map< String, Boolean > unicityMap;

        public Map< String, Boolean > unicityIdMap;

        public PairMapExtractor( IObjectExtractor obj )
        {
            this.unicityMap = new HashMap< String, Boolean >();
            this.unicityIdMap = new HashMap< String, Boolean >();
            this.obj = obj;
        }
    }

    /**
     * The result of an extraction of the {@link MergeReader#parse(Reader)} method.
     * 
     */
    public static class ExtractedDatas
    {

        public List< BookmarksExtractor.ExtractedBookmark > bookmarks;

        public List< ScheduleBookmarksExtractor.ExtractedScheduleBookmark > scheduleBookmarks;

        public List< SearchBookmarksExtractor.ExtractedSearchBookmark > searchBookmarks;

        public List< HistoricsExtractor.ExtractedHistoric > historics;

        public List< AlertsExtractor.ExtractedAlert > alerts;

        /**
         * Every list starts empty, so a type missing from the response yields an empty list rather
         * than null.
         */
        public ExtractedDatas()
        {
            this.bookmarks = new ArrayList< BookmarksExtractor.ExtractedBookmark >();
            this.scheduleBookmarks = new ArrayList< ScheduleBookmarksExtractor.ExtractedScheduleBookmark >();
            this.searchBookmarks = new ArrayList< SearchBookmarksExtractor.ExtractedSearchBookmark >();
            this.historics = new ArrayList< HistoricsExtractor.ExtractedHistoric >();
            this.alerts = new ArrayList< AlertsExtractor.ExtractedAlert >();
        }

        public String toString()
        {
            StringBuilder ret = new StringBuilder();
            String sep = ", ";
            ret.append( "{" );
            ret.append( "\"bookmarks\": " ).append( TextUtils.join( this.bookmarks, sep ) ).append( "," );
            ret.append( "\"scheduleBookmarks\": " ).append( TextUtils.join( this.scheduleBookmarks, sep ) ).append(
                    "," );
            ret.append( "\"searchBookmarks\": " ).append( TextUtils.join( this.searchBookmarks, sep ) ).append( "," );
            ret.append( "\"historics\": " ).append( TextUtils.join( this.historics, sep ) ).append( "," );
            ret.append( "\"alerts\": " ).append( TextUtils.join( this.alerts, sep ) ).append( "," );
            ret.append( "}" );
            return ret.toString();
        }
    }
}
