/*
 * Lays out a string as word-wrapped lines no wider than a given width, using the font's
 * measurement, and draws those lines left, right or centred within that width. SetText must run
 * before Draw, since it rebuilds the line list and the per-line widths that Draw reads by the same
 * index. The position can be moved afterwards without wrapping the text again.
 */
package triple.gdx;

import java.util.ArrayList;

public class Label {
private String text;
private Font font;
private int spacing;
private float x;
private float y;
private int w;
private Align align;
private int hspacing;
private int halfw;
private int tempx;
private int tempy;
/**
 * Position given to the constructor, kept while SetX and SetY move x and y.
 */
private int startx;
private int starty;

public enum Align {
	LEFT,CENTER,RIGHT
}
/**
 * Wrapped lines and, at the same index, their measured widths; every SetText call replaces both
 * lists.
 */
private ArrayList<String> lines;
private ArrayList<Integer> linesize;
private boolean usecolors;
public Label(Font font,int spacing,int x,int y,int w,int hspacing,Align align) {
	this.tempx=0;
	this.tempy=0;
	this.startx=x;
	this.starty=y;
	this.lines=new ArrayList<String>();
	this.linesize=new ArrayList<Integer>();
	this.usecolors=false;
	this.font=font;
	this.spacing=spacing;
	this.x=x;
	this.y=y;
	this.w=w;
	this.align=align;
	this.hspacing=hspacing;
	// Half the wrap width, fixed here and used by centred drawing.
	this.halfw=w/2;
	
}
public int LinesCount() {
	return this.lines.size();
}
public void SetX(float x) {
	this.x=x;
}
public void SetY(float y) {
	this.y=y;
}
public float X() {
	return (this.x);
}
public float Y() {
	return (this.y);
}
public String GetText() {
	return(this.text);
}
public void SetUseColors(boolean use) {
	this.usecolors=use;
}
public int StartX() {
	return(this.startx);
}
public int StartY() {
	return(this.starty);
}
public void SetText(String text) {
	this.text=text;
	lines=new ArrayList<String>();
	linesize=new ArrayList<Integer>();
	String ch;
	ArrayList<String> words=new ArrayList<String>();
	String word="";
	int i;
	// Each whitespace character closes the current word and stays attached to it, so "ab cd" gives
	// "ab " and "cd". Empty text yields no words and no lines.
	for (i=0;i<text.length();i++) {
		ch=text.substring(i,i+1);
		if (!Character.isWhitespace(ch.charAt(0))) {
			word=word+ch;
		} else {
			words.add(word+ch);
			word="";
		}
		if (i==text.length()-1) {
			words.add(word);
		}
	}
	int wordw;
	int linew=0;
	String line="";
	for (i=0;i<words.size();i++) {
		wordw=this.font.MeasureText(words.get(i), this.spacing, this.usecolors);
		
		
		// A word starts a new line once the line width would reach w. Widths come from the
		// untrimmed words, so trailing spaces count. If the first word alone is that wide, an
		// empty line of width 0 is recorded ahead of it.
		if (linew+wordw<this.w) {
			line=line+words.get(i);
			linew+=wordw;
		} else {
			linesize.add(Integer.valueOf(linew));
			lines.add(line.trim());
			line=words.get(i);
			linew=wordw;
		}
		if (i==words.size()-1) {
			linesize.add(Integer.valueOf(linew));
			lines.add(line);
		}
	}
}
public void Draw(Batch batch) {
	if (this.align==Align.LEFT) {
	this.tempx=(int)this.x;
	this.tempy=(int)this.y;
	for (int i=0;i<this.lines.size();i++) {
		if (!this.usecolors) {
			batch.DrawTextLeft(this.font, this.lines.get(i), this.tempx, this.tempy, this.spacing);
		} else {
			batch.DrawTextLeftColored(this.font, this.lines.get(i), this.tempx, this.tempy, this.spacing);
		}
		this.tempy+=this.hspacing;
	}
	} else if (this.align==Align.RIGHT) {
		this.tempx=(int)this.x;
		this.tempy=(int)this.y;
		for (int i=0;i<this.lines.size();i++) {
			if (!this.usecolors) {
				batch.DrawTextLeft(this.font, this.lines.get(i), this.tempx+this.w-this.linesize.get(i).intValue(), this.tempy, this.spacing);
			} else {
				batch.DrawTextLeftColored(this.font, this.lines.get(i), this.tempx+this.w-this.linesize.get(i).intValue(), this.tempy, this.spacing);
			}
			this.tempy+=this.hspacing;
		}
	} else if (this.align==Align.CENTER) {
		this.tempx=(int)this.x;
		this.tempy=(int)this.y;
		for (int i=0;i<this.lines.size();i++) {
			if (!this.usecolors) {
				batch.DrawTextLeft(this.font, this.lines.get(i), this.tempx+this.halfw-this.linesize.get(i).intValue()/2, this.tempy, this.spacing);
			} else {

				batch.DrawTextLeftColored(this.font, this.lines.get(i), this.tempx+this.halfw-this.linesize.get(i).intValue()/2, this.tempy, this.spacing);
			}
			this.tempy+=this.hspacing;
		}
	}
}
}
