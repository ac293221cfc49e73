package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class StringSplitter {
	public Vector items;
	public Enumeration iterator;		
	public int limit = 0;
	
	public StringSplitter(String string, char c) {
		startSplitting(string, c);
	}
	
	/**
	 * Takes a string and splits it into smaller chunks based on the given separator */
	private void startSplitting(String string, char c) {
		int start = 0;
		// An empty string or one without the separator yields no split, only the trailing piece if
		// non-empty.
		int end = string.indexOf(c);
		
		items = new Vector();
		while (end >= 0) {			
			// Adjacent separators produce empty items; only a trailing empty piece is dropped.
			items.addElement(string.substring(start, end));
			start = end + 1;
			end = string.indexOf(c, start);
		}
		
		/**
		 * As long as the end equals length of actual string, it was just an occurance of the
		 * separator at the end that need to be truncated. */
		 if (!string.substring(start).equals("")) {
			 items.addElement(string.substring(start));
		 }

		/**
		 * Update size and make sure reference points to the very first element */
		limit = items.size();
		iterator = items.elements();
	}

	public final String next() {
		// limit counts the remaining items but is not checked; next past the end throws from the
		// enumeration.
		limit--;
		return (String) iterator.nextElement();
	}
	
	public final boolean hasNext() {
		return iterator.hasMoreElements();
	}
}
