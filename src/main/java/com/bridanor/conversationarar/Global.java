/*
 * Holds static state shared by the screens: the running Main, the loaded interface strings, the
 * second-language code, the key AdapterWords decrypts with, and the TRow record. LoadFileLang
 * loads the English, Arabic and French string files. It picks the conversion from IndexLang1: 2 or
 * more gives EngToLat, 1 gives EngToArb, and anything else gives None.
 */
package com.bridanor.conversationarar;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;

public class Global {
	public static Main act;
    public static ArbLang lang;
    /**
     * Holds "en", "ar" or "de", set by Main.
     */
    public static String language01 = "";
    final public static String keyPass = "YOUR_ASSET_KEY";
    
	public static void LoadFileLang(final Context context){
		lang = new ArbLang(context);
    	int rawEng = context.getResources().getIdentifier("lang_en", "raw", context.getApplicationInfo().packageName);
    	int rawArb = context.getResources().getIdentifier("lang_ar", "raw", context.getApplicationInfo().packageName);
    	int rawFrn = context.getResources().getIdentifier("lang_fr", "raw", context.getApplicationInfo().packageName);
	     if (ArbSpeechSetting.IndexLang1 >= 2)
		    	lang.load(rawEng, rawArb, rawFrn, ArbLang.TConvertType.EngToLat);
		 else if (ArbSpeechSetting.IndexLang1 == 1)
    	     	lang.load(rawEng, rawArb, rawFrn, ArbLang.TConvertType.EngToArb);
          else
    	     	lang.load(rawEng, rawArb, rawFrn, ArbLang.TConvertType.None);
    	    }

	public static void SetLayoutLang(final ArbLangActivity activity,final int id){
    	LinearLayout linearID = (LinearLayout)activity.findViewById(id);
    	activity.setLayoutLang(lang, linearID);
   }
	
	
	   /**
	    * One line of a conversation, filled by AdapterWords. align 1 draws it on the left and 2 on
	    * the right, and alignHold records the layout getView last used.
	    */
	   public static class TRow {
		   public int ID =0;
		   public String Speaker = "";
		   public String Latin = "";
		   public String Arabic = "";
		   public String htmlArabic = "";
		   public String htmlLatin = "";
		   public int align = 0;
           public int alignHold = 0;
		   public TRow(int newID,String newLatin)
	        {
	        	ID = newID;
	        	Latin = newLatin;
		              }
	   }	


}
