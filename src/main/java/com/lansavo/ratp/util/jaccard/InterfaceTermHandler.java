package com.lansavo.ratp.util.jaccard;

/**
 * An interface for an array of words.<br>
 * 
 *
 */
public interface InterfaceTermHandler{
	/**
	 * Adds a term to the list.
	 * @param 	termToAdd	the term to add.
	 */
	public void addWord(String termToAdd);
	/**
	 * Returns the number of words in the list
	 * @return	The number of words in the list
	 */
	public int getNumberOfWords();
	/**
	 * @return A one line description of the handler
	 */
	public String getShortDescriptionString();	
	/**
	 * @return a StringBuffer containing all the words, separated by NewLine's<br>
	 * Used when saving the list.
	 */
	public StringBuffer getWordsAsBuffer();
	/**
	 * Returns a boolean to say whether the term argument is contained in the list.
	 * @param 	termToTest	the term to test
	 * @return TRUE if contained, FALSE otherwise
	 */
	public boolean isWord(String termToTest);
	/**
	 * Removes a term from the list if already in there.
	 * Otherwise do nothing.
	 * @param 	termToRemove	The term to remove
	 */
	public void removeWord(String termToRemove);
	
}
