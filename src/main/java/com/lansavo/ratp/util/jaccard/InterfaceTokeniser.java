package com.lansavo.ratp.util.jaccard;

import java.util.ArrayList;
import java.util.Set;

/**
 * An interface for Tokeniser classes.
 */
public interface InterfaceTokeniser {
	/**
	 * @return the delimiters used in creating Tokens	
	 */
	public String getDelimiters();
	
	/**
	 * A short description of the Tokeniser. Should not contain line breaks.
	 * @return   short description of Tokeniser
	 */
	public String getShortDescriptionString();
	
	/**
	 * @return a reference to the stop-word Handler
	 */
 	public InterfaceTermHandler getStopWordHandler();	

 	 /**
	  * Sets up the TermStopWordHandler
	  * @param	stopWordHandler	A class that implements the TermStopWordHandler interface
	  */
 	 public void	setStopWordHandler(InterfaceTermHandler stopWordHandler);
				
	/**
	 * Abstract method for returning a list of tokens.
	 * Depending on implementation, stop-words, stemming may take effect.
	 * @param  stringToTokenise Sting to be tokenised
	 * @return ArrayList containing the original tokens
	 */	
	public ArrayList<String> tokenizeToArrayList(String stringToTokenise); 

	/**
	 * Abstract method for returning a set of tokens.
	 * Depending on implementation, stop-words, stemming may take effect.
	 * @param  stringToTokenise Sting to be tokenised
	 * @return Set containing the original tokens
	 */	
	public Set<String> tokenizeToSet(String stringToTokenise); 	
}
