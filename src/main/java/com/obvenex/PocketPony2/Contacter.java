/*
 * Box2D contact listener that handles fixtures tagged with a ContactType. All of its work happens
 * in preSolve, which runs before the solver resolves each contact, so setEnabled(false) lets two
 * bodies pass through each other for that step. Head and Body hits on walls are reported to the
 * static GameScene.pony, with true for Wall_V and false for Wall_H. Cry and Voda bodies that reach
 * a wall, or Voda bodies that reach the pony, are queued for deletion on gamescene and get a
 * splash and the kap sound. The beginContact, endContact and postSolve callbacks do nothing.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class Contacter implements ContactListener
{
	private GameScene gamescene;
	
	public Contacter(GameScene gamescene)
	{
		this.gamescene = gamescene;
	}
	
	@Override
	public void beginContact(Contact contact) 
	{

	}

	@Override
	public void endContact(Contact contact) 
	{
		
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) 
	{
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) 
	{
		ContactType aType = (ContactType)contact.getFixtureA().getUserData();
		ContactType bType = (ContactType)contact.getFixtureB().getUserData();
		
		// A fixture with no tag drops out of the contact: nothing below runs for it and Box2D
		// resolves it as normal.
		if (aType==null) return;
		
		if (bType==null) return;
		
		
		// Kacheli never collides with anything, but the checks below still run, so a Kacheli
		// contact can still report a hit.
		if (aType==ContactType.Kacheli || bType==ContactType.Kacheli)
		{
			contact.setEnabled(false);
		}
		if ((aType==ContactType.Head && (bType==ContactType.Wall_V)) || (bType==ContactType.Head && aType==ContactType.Wall_V) )
		{
			GameScene.pony.OnHeadHit(true);
			
		}
		if ((aType==ContactType.Head && (bType==ContactType.Wall_H)) || (bType==ContactType.Head && aType==ContactType.Wall_H) )
		{
			GameScene.pony.OnHeadHit(false);
		}
		
		//cry
		
		if ((aType==ContactType.Cry && (bType!=ContactType.Wall_V && bType!=ContactType.Wall_H)) || (bType==ContactType.Cry && aType!=ContactType.Wall_V && aType!=ContactType.Wall_H) )
		{
			contact.setEnabled(false);
		}
		else if (aType==ContactType.Cry)
		{
			contact.setEnabled(false);
			// Bodies are queued rather than destroyed here because Box2D does not allow a body to
			// be destroyed while the world is stepping.
			gamescene.AddBodyToDelete(contact.getFixtureA().getBody());
			gamescene.AddSplash(contact.getFixtureA().getBody());
			Game.Play(gamescene.kap);
			// Returns early so that a Cry body never goes on to trigger the wall-hit callbacks
			// below.
			return;
		}
		else if (bType==ContactType.Cry)
		{
			contact.setEnabled(false);
			gamescene.AddBodyToDelete(contact.getFixtureB().getBody());
			gamescene.AddSplash(contact.getFixtureB().getBody());
			Game.Play(gamescene.kap);
			return;
		}
		
		
		
		if ((aType==ContactType.Head && (bType==ContactType.Wall_H)) || (bType==ContactType.Head && aType==ContactType.Wall_H) )
		{
			GameScene.pony.OnHeadHit(false);
		}
		
		if ((aType==ContactType.Body && (bType==ContactType.Wall_V)) || (bType==ContactType.Body && aType==ContactType.Wall_V) )
		{
			GameScene.pony.OnBodyHit(true);
		}
		
		if ((aType==ContactType.Body && (bType==ContactType.Wall_H)) || (bType==ContactType.Body && aType==ContactType.Wall_H) )
		{
			GameScene.pony.OnBodyHit(false);
		}
		
		// A Voda body that touches the pony's Head or Body is removed and also calls OnWaterHit.
		// One that touches a wall is removed without it. Anything else only passes through.
		if ((aType==ContactType.Voda))
		{
			if ((bType==ContactType.Head)) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureA().getBody());
				gamescene.AddSplash(contact.getFixtureA().getBody());
				GameScene.pony.OnWaterHit();
				Game.Play(gamescene.kap);
				return;
			}
			else if ((bType==ContactType.Body)) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureA().getBody());
				gamescene.AddSplash(contact.getFixtureA().getBody());
				GameScene.pony.OnWaterHit();
				Game.Play(gamescene.kap);
				return;
			}
			else if (bType==ContactType.Wall_H || bType==ContactType.Wall_V) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureA().getBody());
				gamescene.AddSplash(contact.getFixtureA().getBody());
				Game.Play(gamescene.kap);
				return;
			}
			else
			{
				contact.setEnabled(false);
				return;
			}
		}
		// Mirror of the case above with Voda as fixture B. There are no returns here because this
		// is the last check in the method.
		if ((bType==ContactType.Voda))
		{
			if ((aType==ContactType.Head)) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureB().getBody());
				gamescene.AddSplash(contact.getFixtureB().getBody());
				GameScene.pony.OnWaterHit();
				Game.Play(gamescene.kap);
			}
			else if ((aType==ContactType.Body)) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureB().getBody());
				gamescene.AddSplash(contact.getFixtureB().getBody());
				GameScene.pony.OnWaterHit();
				Game.Play(gamescene.kap);
			}
			else if (aType==ContactType.Wall_H || aType==ContactType.Wall_V) 
			{
				contact.setEnabled(false);
				gamescene.AddBodyToDelete(contact.getFixtureB().getBody());
				gamescene.AddSplash(contact.getFixtureB().getBody());
				Game.Play(gamescene.kap);
			}
			else
			{
				contact.setEnabled(false);
			}
		}
	}
}
