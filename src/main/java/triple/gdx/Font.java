package triple.gdx;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Glyphs are atlas regions keyed by their first character. Positions and sizes come from a ".font"
 * text file.
 */
public class Font 
{
	private int totalcharacters;
	private int texth;
    private HashMap<Character,Region> characters; //partitions for each character
    private Atlas atlas;
    public Atlas GetAtlas() {return atlas; }
	public void Dispose() {atlas.Dispose(); }
	public Region GetChar(Character c) {return characters.get(c); }
	public int TotalCharacters() {return totalcharacters;}
    public int MeasureText(String text,float padding, boolean color_cutting)
	{
	    int total        = 0;
	    int textLen = text.length();
	    int index = 0;
	
	    for (index = 0; index < textLen; index++) {
	    // With color_cutting, a "{...}" run is skipped. The character just after '}' is measured
	    // in the same pass.
	    // An unclosed "{" is measured as text.
	    if (String.valueOf(text.charAt(index)).equals("{")&& color_cutting && text.indexOf("}", index+1) != -1){
    	index=text.indexOf("}", index+1)+1;
    }
	    if (index >= textLen) break;
		Region character = GetChar(text.charAt(index));
		if (character!=null)
		{ 
			total += character.W();
	    	// Padding goes before every measured glyph except at index 0. Glyphs of width 5 and 6
	    	// with padding 1 give 12. Characters without a region add neither width nor padding.
	    	if (index != 0) total +=padding; 
		}
	}
	
	return total;
	}
    public boolean IsSpace(Character c) { return Character.isWhitespace(c); }
    /**
	 * MeasureText
	 * @param text - text message
	 * @param scale - scale of characters
	 * @param padding - padding between characters
	 * @return length of text in pixels
	 */
	public int MeasureText(String text,float scale, float padding, boolean color_cutting)
	{
	    float total        = 0;
	    int textLen = text.length();

	    int index = 0;
	 

	    for (index = 0; index < textLen; index++) {
	    
		    if (String.valueOf(text.charAt(index)).equals("{")&& color_cutting && text.indexOf("}", index+1) != -1){
		    	index=text.indexOf("}", index+1)+1;
		    }
		    if (index >= textLen) break;
			Region character = GetChar(text.charAt(index));
			if (character!=null)
			{ 
				total += character.W() * scale;			
		    	if (index != 0) total +=padding; 
			}
	    
		}
		// The scaled float total is truncated towards zero.
		return (int)total;
	}
   
    /**
     * File layout: a count line, then five lines per glyph: character, x, y, w, h. Glyph positions
     * here are offset by the region's X and by Y minus H.
     */
    private void CreateFromRegion(Region region)
    {
    	totalcharacters=0;	
    	texth=0;
    	characters = new HashMap<Character,Region>();
    	this.atlas=region.atlas;
    	String name=region.name;
    	BufferedReader b;
    	String recognizedcurrentchar;
		try {
			// Android and iOS read with the platform default charset; other platforms force UTF-8.
			if (TripleGame.Platform()==Platform.Android || TripleGame.Platform()==Platform.Ios )
			b=new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read()));
			else
			b=new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read(),"utf-8"));	
			int totalread=Integer.parseInt(b.readLine()); 
			for (int i=0;i<totalread;i++)
			{
				recognizedcurrentchar=b.readLine();
				int charx=Integer.parseInt(b.readLine());
				int chary=Integer.parseInt(b.readLine());
				int charw=Integer.parseInt(b.readLine());
				int charh=Integer.parseInt(b.readLine());
				// The first glyph's height becomes the font height returned by GetH.
				if (i==0)
				{
					texth=charh;
				}
				// For a repeated character the first definition wins.
				if (characters.containsKey(recognizedcurrentchar.charAt(0))==false)
				{
				characters.put(recognizedcurrentchar.charAt(0), this.atlas.CreateRegion(region.X()+charx,region.Y()+chary - region.H(), charw, charh));
				totalcharacters++;
				}
			}
			// On a read or parse error, glyphs read before the error stay in the map.
			b.close();
		} catch (Exception e) {
		// a missing or malformed font file leaves the font without characters
		} 

    }

    /**
     * Creates a font from an atlas region; the character definitions are read from the region name + ".font"
	 */
    public Font(Region region)
	{
    	CreateFromRegion(region);
	}
    /**
     * Creates a font from the atlas with the given name; the character definitions are read from name + ".font"
     */
	public Font(String filename,boolean pixelated)
	{
    	totalcharacters=0;	
    	texth=0;
    	characters = new HashMap<Character,Region>();
    	atlas=TripleGame.CreateAtlas(filename,pixelated);
    	String name=filename;
    	BufferedReader b;
    	String recognizedcurrentchar;
		try {
			if (TripleGame.Platform()==Platform.Android || TripleGame.Platform()==Platform.Ios )
			b=new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read()));
			else
			b=new BufferedReader(new InputStreamReader(Gdx.files.internal(name+".font").read(),"utf-8"));	
			int totalread=Integer.parseInt(b.readLine()); 
			for (int i=0;i<totalread;i++)
			{
				recognizedcurrentchar=b.readLine();
				int charx=Integer.parseInt(b.readLine());
				int chary=Integer.parseInt(b.readLine());
				int charw=Integer.parseInt(b.readLine());
				int charh=Integer.parseInt(b.readLine());
				if (i==0)
				{
					texth=charh;
				}
				if (characters.containsKey(recognizedcurrentchar.charAt(0))==false)
				{
				// Coordinates here are used as given, relative to the whole atlas.
				characters.put(recognizedcurrentchar.charAt(0), this.atlas.CreateRegion(charx,chary, charw, charh));
				totalcharacters++;
				}
			}
			b.close();
		} catch (Exception e) {
		// a missing or malformed font file leaves the font without characters
		} 
	}

   
public int GetH() {
	// 0 when no glyph was read.
	return texth;
}
    

	}
