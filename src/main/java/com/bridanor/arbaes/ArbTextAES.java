package com.bridanor.arbaes;

/**
 * Reversible substitution that writes each known character as a two-digit index into letters, so
 * encrypted text is twice the input length.
 */
public class ArbTextAES {
	private static String [] letters={"9", "1", "8", "0", "7", "3", "2", "5", "6", "4",
		  "o", "M", "h", "Q", "R", "q", "S", "T", "s", "W", "w", "x", "y", "z", "Y", "a", "H", "N",
		  "U", "b", "G", "Z", "I", "c", "A", "d", "J", "L", "p", "P", "e", "f", "g", "X", "K", "i",
		  "j", "r", "F", "k", "l", "m", "n", "D", "V", "E", "t", "O", "B", "u", "v", "C"};
	
    // Maps a character to its two-digit position in letters; unknown characters are doubled
    private static String ConvertStrToNum(String Value){
    	// Default for characters not in letters, which keeps the output at two characters per
    	// input character.
    	String Result=Value+Value;
    	for (int i=0;i<letters.length;i++)
    	{
    	    if (Value.equals(letters[i])){
    	    	// Indexes are 1-based and zero-padded, so letters[0] gives "01" and letters[61]
    	    	// gives "62".
    	    	if (i+1>=10)
					Result=Integer.toString(i+1);
    	    	else
					Result="0"+Integer.toString(i+1);
    	    	break;
    	    }
    	}
        return Result;
    }
    
    private static int StrToInt(String Value,int Default)
    {
        try{
        	return Integer.parseInt(Value.trim());
        	}
        catch (Exception e){
        	return Default;
        }
    }
    
    // Maps a two-character pair back to a character; non-numeric pairs yield their first character
    private static String ConvertNumToStr(String Value)
    {
        String Result="";
        int I=StrToInt(Value,0);
        // A pair that is not two ASCII digits, or "00", decodes to its first character, which undoes
        // the doubling of unknown characters, other scripts' digits included.
        if (I==0 || !Value.matches("[0-9]+"))
            Result=Value.substring(0,1);
        else
            Result=letters[I-1];
        return Result;
    }

	public static String encrypt(String Value){
		String Result="";
		for (int i=0;i<Value.length();i++)
		   Result=Result+ConvertStrToNum(Value.substring(i,i+1));
		return Result;
	}
	public static String decrypt(String Value){
		String Result="";
		// Expects an even length; an odd length makes substring throw on the last pair.
		for (int i=0;i<Value.length();i+=2)
		    Result=Result+ConvertNumToStr(Value.substring(i,i+2));
		return Result;
	}
};
