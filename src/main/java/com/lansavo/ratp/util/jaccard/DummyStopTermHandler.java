package com.lansavo.ratp.util.jaccard;

/**
 * A Dummy stop-term handler, that does nothing.
 *
 */
public final class DummyStopTermHandler implements InterfaceTermHandler{
	/**
	 * Does nothing...
	 * @param 	termToAdd
	 */
	public void addWord(String termToAdd){
	}
	
	public final String getShortDescriptionString(){
		return "DummyStopTermHandler";
	}
	/**
	 * Does nothing...
	 * @param 	termToRemove
	 */
	public void removeWord(String termToRemove){
	}
	public int getNumberOfWords(){
		return 0;
	}
	/**
	 * Always returns false
	 * @param	termToTest
	 * @return	false, always
	 */
	public boolean isWord(String termToTest){
		// No term is ever reported as a stop word.
		return false;
	}

	/**
	 * Returns a new empty buffer on every call, matching the zero word count.
	 */
	public StringBuffer getWordsAsBuffer(){
		return new StringBuffer();
	}	
}
