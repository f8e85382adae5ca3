/*
 * Email input that, whenever its text contains "@", swaps in a new dropdown adapter of full
 * addresses. Each address joins the part before the "@" with a fixed domain whose start matches
 * what follows the "@".
 */
package com.android.beikejinfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.android.beikejinfu.R;

public class MailAutoCompleteTextView extends AutoCompleteTextView {
    

	/**
	 * The order of this array is the order of the suggestions.
	 */
	String[] domains = 
		{"@qq.com","@163.com","@sina.com","@126.com",
		"@sohu.com","@vip.sina.com","@sina.cn","@hotmail.com",
		"@gmail.com","@yahoo.com"}; // 这里用来初始化所列出的后缀
    private Context context;
    private ArrayAdapter<String> adapter;
    
    public MailAutoCompleteTextView(Context context) {
        super(context);
    }
    /**
     * Inflation from XML uses this constructor. Only here are context and the dropdown styling
     * set; onTextChanged builds its adapter from the view's own context.
     */
    public MailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setDropDownVerticalOffset(20);
        this.setDropDownHorizontalOffset(-10);
        this.setDropDownBackgroundResource(R.color.white);
    }
    public MailAutoCompleteTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
   @Override
protected void onTextChanged(CharSequence text, int start, int before, int count) {

      super.onTextChanged(text, start, before, count);
	  String inputString = text.toString();
      // Without an "@" in the text, the adapter built for the last matching text stays in place.
      if (inputString.contains("@")) { // 如果当前输入的字符中包含@符号
    	  	String[] result = buildSuggestions(inputString);
            adapter = new ArrayAdapter<String>(getContext(),
    				R.layout.auto_text_view, result);
            this.setAdapter(adapter);
      }
}
   
   
   private String[] buildSuggestions(String input) {// input strings typed by user
		String[] strs = input.split("@");
		if (strs.length == 0) {// input was only '@' characters
			strs = new String[] {""};
		}
		String[] result;
		if (strs.length ==1) {// if user just input '@' 
			result = new String[domains.length];
			int i=0;
			for (String domain : domains) {
				result[i] = strs[0]+domain;
				i++;
			}
			return result;
		}
		// The first pass counts matches so the result array has exactly that size; the second pass
		// fills it in domain order.
		int length = 0;
		for (String domain : domains) {
			if (domain.startsWith("@"+strs[1]))
				length++;
		}
		result = new String[length];
		int index = 0;
		for (String domain : domains) {
			if (domain.startsWith("@"+strs[1])) {
				result[index] = strs[0]+domain;
				index++;
			}
		}
		return result;
	}
}
