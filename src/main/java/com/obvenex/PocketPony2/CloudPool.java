/*
 * Keeps background clouds, normal clouds and coins in one pool of Cloud objects, each tagged with
 * a CloudType. The constructor loads two cloud regions and a four-frame coin animation from the
 * "doodle" atlas, then calls FillPool(20). Each Add method takes an instance from GetInstance and
 * Sets its type and position. DrawObject advances the shared coin animation, then walks the pool
 * three times so that Back clouds are drawn first, Normal clouds over them and coins last, on top.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

class CloudPool extends Pool<Cloud>
{
	public Region cloud1;
	public Region cloud2;


	public Animation coin;

	private DoodleScene doodlescene;
	
	public CloudPool(TripleManager assets, DoodleScene doodlescene)
	{

		this.doodlescene = doodlescene;

		cloud1 = assets.GetAtlas("doodle").GetRegionByName("cloud_1");
		cloud2 = assets.GetAtlas("doodle").GetRegionByName("cloud_2");
		
		coin = new Animation(0.2f);
		coin.Add(assets.GetAtlas("doodle").GetRegionByName("coin_1"));
		coin.Add(assets.GetAtlas("doodle").GetRegionByName("coin_2"));
		coin.Add(assets.GetAtlas("doodle").GetRegionByName("coin_3"));
		coin.Add(assets.GetAtlas("doodle").GetRegionByName("coin_4"));
		
		FillPool(20);
	}
	
	public void AddCloudNormal(float x, float y)
	{
		GetInstance().Set(CloudType.Normal, x, y);
	}
	
	public void AddCloudBack()
	{
		// Back clouds get a random position: a random factor is scaled by the client width and
		// height.
		GetInstance().Set(CloudType.Back, TripleMath.Random()*Game.ClientW(), TripleMath.Random()*Game.ClientH());
	}
	
	public void AddCoin(float x, float y)
	{
		GetInstance().Set(CloudType.Coin, x, y);
	}
	
	public void DrawObject(Batch batch, float delta, float offset)
	{
		
		// Advanced once per call, not once per cloud, so every object that reads this animation
		// shows the same frame.
		coin.Update(delta);
		
		// Each pass needs its own ResetIterator; without it the next pass would start from an
		// iterator that is already spent and draw nothing.
		ResetIterator();
		
		while(HasNext()) 
		{
			Cloud cloud = GetNextFromIterator();
			if (cloud.type == CloudType.Back) cloud.Draw(batch, delta, offset);
		}
		
		ResetIterator();
		
		while(HasNext()) 
		{
			Cloud cloud = GetNextFromIterator();
			if (cloud.type == CloudType.Normal) cloud.Draw(batch, delta, offset);
		}
		
		ResetIterator();
		
		while(HasNext()) 
		{
			Cloud cloud = GetNextFromIterator();
			if (cloud.type == CloudType.Coin) cloud.Draw(batch, delta, offset);
		}
	}
	
	@Override
	public void Dispose()
	{
		
	}
	
	@Override
	public Cloud GetNewInstance() {
		return new Cloud(doodlescene, this);
	}
}
