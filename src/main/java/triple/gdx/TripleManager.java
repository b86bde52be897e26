/*
 * Queues named sound, atlas, music, font and model assets, loads them one per Update call, and
 * hands them back by name. Each Preload method appends an Asset with a numeric type code and
 * returns the manager so calls can be chained. Update walks that queue with a cursor, loads each
 * asset through TripleGame and stores the result in a name-keyed map that the Get methods read.
 * Flush drives Update until everything is loaded, and Dispose releases each loaded object
 * according to its type code.
 */
package triple.gdx;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class TripleManager {
	
	/**
	 * Loaded objects keyed by asset name; an entry exists only after Update has processed that
	 * asset.
	 */
	private HashMap<String, Object> objects = new HashMap<String, Object>();
	/**
	 * Queued assets in order; entries are never removed, so Dispose can still find the type code
	 * of every loaded object.
	 */
	private Array<Asset> assets = new Array<Asset>();
	private int totalassets = 0;
	/**
	 * Index of the next asset to load; every asset before it already has its object in the map.
	 */
	private int current = 0;
	
	/**
	 * Loads at most one asset per call and reports progress. It returns 100 only when nothing
	 * remains; otherwise it returns 100 divided by the number left before this load, or 99 for the
	 * last one. With four assets queued, successive calls return 25, 33, 50, 99, then 100.
	 */
	public int Update(){
		int percent = 100;
		
		if (current < totalassets){
			Asset next = assets.get(current);
		
			if (next.type == 0){
				LOG.W("LOADING SOUND: " + next.name);
				TripleSound snd = TripleGame.LoadSound(next.name);
				objects.put(next.name, snd);
			}
			if (next.type == 1){
				LOG.W("LOADING ATLAS: " + next.name);
				Atlas atlas = TripleGame.CreateAtlasFromFile(next.name, next.pixelated);
				objects.put(next.name, atlas);
			}
			if (next.type == 2){
				LOG.W("LOADING MUSIC: " + next.name);
				TripleMusic music = TripleGame.LoadMusic(next.name);
				objects.put(next.name, music);
			}
			if (next.type == 3){
				LOG.W("LOADING FONT: " + next.name);
				Font font = TripleGame.CreateFont(next.name, next.pixelated);
				objects.put(next.name, font);
			}
			if (next.type == 4){
				LOG.W("LOADING MODEL: " + next.name);
				TripleModel model = TripleGame.LoadModel(next.name);
				objects.put(next.name, model);
			}

			if (totalassets - current > 1)
				percent = (int) (100.0f / (totalassets - current));
			else
				percent = 99;
			current ++;
		}
				
		
		return percent;
	}
	
	/**
	 * Blocks until loading is done, because Update returns 100 only after the cursor passes the
	 * last queued asset; with an empty queue it returns after one call.
	 */
	public void Flush(){
		int progress = 0;
		
		while (progress < 100){
			progress = Update();
		}
		
	}
	
	public TripleManager PreloadFont(String name){
		// Names must be unique across all types, so preloading an atlas under a name already
		// queued as a font is silently ignored.
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(3, name, false));
			totalassets ++;
		}
		return this;
	}
	public TripleManager PreloadModel(String name){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(4, name));
			totalassets ++;
		}
		return this;
	}
	public TripleManager PreloadFont(String name, boolean pixelated){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(3, name, pixelated));
			totalassets ++;
		}
		return this;
	}
	
	public TripleManager PreloadSound(String name){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(0, name));
			totalassets ++;
		}
		return this;
	}
	
	public TripleManager PreloadAtlas(String name){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(1, name, false));
			totalassets ++;
		}
		return this;
	}
	public TripleManager PreloadAtlas(String name, boolean pixelated){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(1, name, pixelated));
			totalassets ++;
		}
		return this;
	}
	public TripleManager PreloadMusic(String name){
		if (!IsAlreadyHasAsset(name)){
			assets.add(new Asset(2, name));
			totalassets ++;
		}
		return this;
	}
	
	private boolean IsAlreadyHasAsset(String name){
		for (int c = 0; c < assets.size; c++){
			if (assets.get(c).name.equals(name))
				return true;
		}
		return false;
	}
	
	public void Dispose(){
		for (int c = 0; c < assets.size; c++){
			Asset asset = assets.get(c);
			// Assets that Update has not reached yet have no map entry, and the null checks skip
			// them.
			if (asset.type == 0){
				TripleSound sound = (TripleSound) objects.get(asset.name);
				if (sound != null)
					sound.Dispose();
			}
			if (asset.type == 1){
				Atlas atlas = (Atlas) objects.get(asset.name);
				if (atlas != null)
					atlas.Dispose();
			}
			if (asset.type == 2){
				TripleMusic music = (TripleMusic) objects.get(asset.name);
				if (music != null)
					music.Dispose();
			}
			if (asset.type == 3){
				Font font = (Font) objects.get(asset.name);
				if (font != null)
					font.Dispose();
			}
			if (asset.type == 4){
				TripleModel model = (TripleModel) objects.get(asset.name);
				if (model != null)
					model.Dispose();
			}
		}
			
			
	}
	
	public TripleMusic GetMusic(String name){
		return (TripleMusic) objects.get(name);
	}
	
	public TripleSound GetSound(String name){
		return (TripleSound) objects.get(name);
	}
	
	public Atlas GetAtlas(String name){
		return (Atlas) objects.get(name);
	}
	
	public Font GetFont(String name){
		return (Font) objects.get(name);
	}
	
	public TripleModel GetModel(String name){
		return (TripleModel) objects.get(name);
	}
	
	/**
	 * The model must already be loaded; otherwise GetModel returns null and this call throws a
	 * NullPointerException.
	 */
	public TripleInstance GetInstance(String name){
		return GetModel(name).GetInstance();
	}
}
