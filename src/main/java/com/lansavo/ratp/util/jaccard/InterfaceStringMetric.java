package com.lansavo.ratp.util.jaccard;

/**
 * An interface for String metric classes.
 *
 */
public interface InterfaceStringMetric{
    /**
     * A short description of the metric e.g. "Jaccard Similarity". Should not contain line breaks. 
     * @return the short description string of the method.
     */    
    public String getShortDescriptionString();
    
    /**
     * A long description of the metric <br>
     * e.g. "Jaccard Similarity Class , using Tokens [class TokeniserWhitespace] <br>" <br>
     * Break Iterator - Default Locale[fr_FR]" should not contain line breaks. 
     * @return the long description string of the method.
     */ 
    public String getLongDescriptionString();
    
    /**
     * A float value between 0 and 1 representing the match rating between two given strings.<BR>
     * 0 represents totally different strings,<BR>
     * 1 represents an exact match.<BR>
     * @param	string1	string for matching.
     * @param	string2	string for matching. 
     * @return the float similarity between the two.
     */        
    public float getSimilarity(String string1,String string2);

    /**
     * Returns the actual time taken to perform the match. 
     * (May return -1 if this is not supported.)
     * 
     * @param	string1	string for matching.
     * @param	string2	string for matching. 
     * @return the actual time taken to perform the match in milliseconds..<BR>
     * (May return -1 if this is not supported.)
     */     
    public long getSimilarityTimingActual(String string1,String string2);    	
    
    /**
     * Returns the estimated number of operations required to perform the match.
     * @param	string1	string for matching.
     * @param	string2	string for matching. 
     * @return the estimated number of operations required to perform the match.
     */        
    public float getSimilarityTimingEstimated(String string1, String string2);    	
}
