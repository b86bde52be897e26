/*
 * Shows a thought cloud with an icon above the pony's head. Show starts a message only when
 * nothing is displayed and that type's cooldown has run out, and it then resets the cooldown to
 * the given delay. Draw must run every frame: it counts down all cooldowns and moves the state
 * through FadeIn, Show, FadeOut and back to None. Along the way it sets the scale, offset and
 * alpha that it uses to draw the cloud relative to the head.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class Messanger 
{
	
	private Pony pony;
	private MessageState state = MessageState.None;
	private MessageType prevtype = MessageType.None;
	private MessageType type = MessageType.None;
	private float delay = 0.0f;
	private float statedelay = 0.0f;
	private float scalex = 1;
	private float scaley = 1;
	private float ox = 0;
	private float oy = 0;
	private static final float CLOUD_X = -40;
	private static final float CLOUD_Y = -100;
	private Region joy;
	private Region sleep;
	private Region hungry;
	private Region toilet;
	private Region die;
	private Region cloud;
	
	private Region region;
	
	private float timer = 0;
	
	
	
	public Messanger(Pony pony, TripleManager assets)
	{
		this.pony = pony;
		Atlas atlas = assets.GetAtlas("gamescene2");
		joy = atlas.GetRegionByName("cloud_health");
		sleep = atlas.GetRegionByName("cloud_sleep");
		hungry = atlas.GetRegionByName("cloud_hungry");
		toilet = atlas.GetRegionByName("cloud_toilet");
		die = atlas.GetRegionByName("cloud_die");
		cloud = atlas.GetRegionByName("cloud");
	}
	
	private float health_delay = 0.0f;
	private float sleep_delay = 0.0f;
	private float hungry_delay = 0.0f;
	private float joy_delay = 0.0f;
	private float toilet_delay = 0.0f;
	private float die_delay = 0.0f;
	
	public void Show(MessageType type, float delay)
	{
		// Stays false for None or for a type still cooling down, and the request is then ignored.
		boolean ok = false;
		// Requests made while a message is displayed are dropped, not queued, and they do not
		// touch the cooldowns.
		if (state == MessageState.None)
		{
			if (type == MessageType.Die && die_delay <= 0)
			{ 
				ok = true;
				die_delay = delay;
				}
			if (type == MessageType.Joy && joy_delay <= 0)
			{ 
				ok = true;
				joy_delay = delay;
				}
			if (type == MessageType.Hungry  && hungry_delay <= 0)
			{ 
				ok = true;
				hungry_delay = delay;
				}
			if (type == MessageType.Sleep  && sleep_delay <= 0)
			{ 
				ok = true;
				sleep_delay = delay;
				}
			if (type == MessageType.Toilet  && toilet_delay <= 0)
			{ 
				ok = true;
				toilet_delay = delay;
				}
			if (ok)
			{
				state = MessageState.FadeIn;
				statedelay = 0;
				this.type = type;
				SetRegion(type);
			}
		}
	}
	
	private void SetRegion(MessageType type)
	{
		prevtype = type;
		this.type = type;
		if (type == MessageType.Toilet)
		{
			region = toilet;
		}
		else 
		if (type == MessageType.Die)
		{
			region = die;
		}
		else
		if (type == MessageType.Hungry)
		{
			region = hungry;
		}
		else
		if (type == MessageType.Joy)
		{
			region = joy;
		}
		else
		if (type == MessageType.Sleep)
		{
			region = sleep;
		}
	}
	
	public void Draw(Batch batch, float delta, float offsetx, float offsety)
	{
		if (state == MessageState.None)
		delay -= delta;
		
		timer += delta * 4;
		
		// The countdowns run in every state, so a cooldown keeps elapsing while its own message is
		// on screen. Values may go far below zero.
		die_delay -= delta;
		sleep_delay -= delta;
		joy_delay -= delta;
		hungry_delay -= delta;
		toilet_delay -= delta;
		
		if (state == MessageState.FadeIn)
		{
			// statedelay rises at 2 per second, so the cloud grows from the head to full size at
			// (-40, -100) in 0.5 s.
			scalex = statedelay; 
			scaley = statedelay; 
			
			ox = statedelay * CLOUD_X;
			oy = statedelay * CLOUD_Y;
			
			statedelay += delta * 2;
			
			if (statedelay >= 1)
			{
				statedelay = 0;
				state = MessageState.Show;
			}
		}
		else 
			if (state == MessageState.Show) 
			{
				// timer advances 4 per second, so the scale wobbles between 0.9 and 1.1.
				scalex = 1 + 0.1f * TripleMath.Sin(timer);
				scaley = 1 + 0.1f * TripleMath.Cos(timer);
				
				ox = CLOUD_X;
				oy = CLOUD_Y;
				
				statedelay += delta;
				
				if (statedelay >= 4)
				{
					// FadeOut counts down from 1, so the cloud shrinks back from full size over
					// 0.5 s after 4 s of showing.
					statedelay = 1;
					state = MessageState.FadeOut;
				}
					
			} 
			else
				if (state == MessageState.FadeOut)
				{
					scalex = statedelay; 
					scaley = statedelay; 
					
					ox = statedelay * CLOUD_X;
					oy = statedelay * CLOUD_Y;
					
					statedelay -= delta * 2;
					
					if (statedelay <= 0)
					{
						statedelay = 0;
						state = MessageState.None;
					}
					
				}
		
		// During fades alpha follows size: halfway through, it is 0.5 * 0.8 = 0.4.
		if (state == MessageState.FadeIn || state == MessageState.FadeOut)
			batch.SetColor(1, 1, 1, statedelay * 0.8f);
		else
			batch.SetColor(1, 1, 1, 0.8f);
			
		if (state != MessageState.None)
		{
			// The cloud sits 20 units below the icon in y, and both use half scale. The icon's y
			// scale is divided by 2.2 instead.
			batch.DrawRegionCentered(cloud, pony.GetHeadPositionX() + ox + 0 - offsetx, pony.GetHeadPositionY() + oy + 20 + 0 - offsety, scalex / 2, scaley / 2, 0);
			batch.DrawRegionCentered(region, pony.GetHeadPositionX() + ox + 0 - offsetx, pony.GetHeadPositionY() + oy + 0 - offsety, scalex / 2, scaley / 2.2f, 0);
		}
		
		batch.SetWhiteColor();
	}
	
}
