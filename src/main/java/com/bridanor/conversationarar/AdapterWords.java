/*
 * Builds the rows of one conversation page and draws each row as a speech bubble. The constructor
 * decrypts two raw resources, one line per row, and pairs line i of the first-language file with
 * line i of the second. For each row it then works out the spoken text, a side taken from the
 * speaker label, and HTML with that label in red. getView picks the left or right layout from that
 * side and renders both HTML strings. A tap speaks the row and stores its position in selectRow,
 * which getView reads to color that row.
 */
package com.bridanor.conversationarar;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.arbaes.ArbAES;
import com.dalvevex.arbspeech.ArbSpeechSetting;

public class AdapterWords extends BaseAdapter{
	 private ListView listWords;
	 private int selectRow=-1;
	 private int RowCount = 0;
	 private Activity act;
     public Global.TRow[] Row = new Global.TRow[5000];
     
     
     private class WordView { 
  	   TextView textLatin;
  	   TextView textArabic;
  	   }
     
     public AdapterWords(final Activity activity,int id,ListView listview) {
    	 listWords = listview;
    	 act = activity;
    	String intID = Integer.toString(id);
    	// Pads one-digit ids to two digits, so id 7 looks up "<lang>_07" and id 12 looks up
    	// "<lang>_12".
    	if (id<=9) intID = "0"+intID;
         int resIDEng = activity.getResources().getIdentifier(TypeApp.language00+"_"+intID, "raw", activity.getApplicationInfo().packageName);   	 
         int resIDAra = activity.getResources().getIdentifier(Global.language01+"_"+intID, "raw", activity.getApplicationInfo().packageName);
         // When the first-language resource is missing, nothing is loaded, RowCount stays 0 and no
         // click listener is set.
         if (resIDEng != 0){
        	 try{
	        	 String[] tmp = new String[1000];
	        	 ArbAES aes = new ArbAES();
	        	 aes.decryptArray(activity, resIDEng, Global.keyPass, tmp);
	        	 int i=0;
			     // Reading stops at the first empty line, so any lines after it are not shown.
			     while (!tmp[i].equals("")){
			    	 Row[i] = new Global.TRow(i,tmp[i]);
			    	 i=i+1;
			         }
			     // Only the first file sets the row count; lines of the second file past it are
			     // ignored.
			     RowCount = i;
			     
		    	 aes.decryptArray(activity, resIDAra, Global.keyPass, tmp);
			     i=0;
			     // Row i takes line i of the second file; rows past that file's end keep an empty
			     // Arabic.
			     while (i<RowCount && !tmp[i].equals("")){
			    	 Row[i].Arabic = tmp[i];
			    	 i=i+1;
			         }
			     
			     // lines whose speaker differs from the first one are aligned to the other side
			     String Speaker1 = "";
			     // The label before the first colon of row 0 becomes the reference speaker.
			     String tmpStr = Row[0].Latin;
			     int pos2 = tmpStr.indexOf(":");
			     Speaker1 = tmpStr.substring(0,pos2);
			     
			     for (i=0;i<RowCount;i++){
				     int pos = Row[i].Latin.indexOf(":");
				     // For "A: Hello there", spk is "A" and Speaker is "Hello there"; the row gets
				     // align 1 when A is also row 0's label.
				     Row[i].Speaker = Row[i].Latin.substring(pos+1,Row[i].Latin.length()).trim();
				     String spk = Row[i].Latin.substring(0,pos);
				     if (!spk.equals(Speaker1))
				    	 Row[i].align = 2;
				     else
				    	 Row[i].align = 1;
				     // replace colors every occurrence of the label in the line, not only the
				     // prefix.
				     Row[i].htmlLatin = Row[i].Latin.replace(spk, "<font color='#FF0000'>"+spk+"</font>");
				     
				     pos = Row[i].Arabic.indexOf(":");
				     spk = Row[i].Arabic.substring(0,pos);
				     Row[i].htmlArabic = Row[i].Arabic.replace(spk, "<font color='#FF0000'>"+spk+"</font>");
			         }
        	 
		   	      AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
			      {
			      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			        {
			      		  // Taps speak the first-language text through Main, which a page restored
			      		  // after the process died lacks, and mark the row so getView paints it green.
			      		  if (Global.act != null)
			      			  Global.act.speakOut(Row[position].Speaker);
			      		  selectRow = position;
			      		  notifyDataSetChanged();
			          }
			        };
			        listWords.setOnItemClickListener(listener);        	 
        	 }
        	 catch (Exception ex){
        		 // Any exception here, such as a line with no colon, is logged. RowCount keeps
        		 // whatever value it had reached and the click listener is not attached.
        		 ArbSpeechSetting.AddMes("Error012 = "+ex.getMessage());
        	 }
         }
     }
     
    @Override
	public int getCount() {
		return RowCount;
	}
	@Override
	public Object getItem(int pos) {
		return pos;
	}
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	@Override
	public View getView(int pos, View convertView,ViewGroup parent){
		LayoutInflater inflater = act.getLayoutInflater();
		View v;
		// A new view is inflated on every call, without reusing convertView.
		WordView wordHolder = new WordView();
        if ((Row[pos]!=null) && (Row[pos].align == 2)){
            v = inflater.inflate(R.layout.box_words_right, null);
            Row[pos].alignHold = 2;
            }
        else{
	        v = inflater.inflate(R.layout.box_words_left, null);
            Row[pos].alignHold = 1;
       	    }
        
        wordHolder.textLatin = (TextView)v.findViewById(R.id.textLatin);
        wordHolder.textArabic = (TextView)v.findViewById(R.id.textArabic);
        v.setTag(wordHolder);
        
		if (Row[pos]!=null) {
		   	wordHolder.textLatin.setText(Html.fromHtml(Row[pos].htmlLatin,null,null));
		   	wordHolder.textArabic.setText(Html.fromHtml(Row[pos].htmlArabic,null,null));
		   	}
		else{
		    wordHolder.textLatin.setText("");  	
		    wordHolder.textArabic.setText("");
			}
		
		// After a tap, notifyDataSetChanged redraws the rows, so only the tapped row's
		// first-language text is dark green.
		if (selectRow == pos)
			  wordHolder.textLatin.setTextColor(0xFF226D07);
		else
			  wordHolder.textLatin.setTextColor(0xFF000000);
		
		return v;
	}

}
