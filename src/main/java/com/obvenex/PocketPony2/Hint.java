/*
 * Shows one tutorial hint as a panel with centered text, a close button and an optional bobbing
 * arrow, driven frame by frame by Draw. SetText rearms an instance so that a pooled object can be
 * reused. Draw then walks the hint through FadeIn, Wait, FadeOut and Delay to End, and draws
 * nothing in the last two. Textures and the font come from the owning HintPool, and the owner
 * drops the hint once state reads End.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Label;
import triple.gdx.TripleMath;

public class Hint {
	/**
	 * Public so the owner can poll for End.
	 */
	public HintState state = HintState.FadeIn;
	/**
	 * Shared by every state and reset to 0 at each transition; it counts seconds, or fade progress
	 * when scaled by speed.
	 */
	private float timer = 0;
	/**
	 * Fade rate: at 4, a fade from 0 to 1 takes a quarter of a second.
	 */
	private float speed = 4;
	private float alpha = 0;
	
	private boolean pumped = false;
	/**
	 * Phase of the bounce sine; it only advances during Wait, and pumper_amount is its shrinking
	 * amplitude.
	 */
	private float pumper = 0;
	private float pumper_amount = 0;
	
	private float delay = 0;
	private boolean arrow = false;
	private float arrow_x = 0;
	private float arrow_y = 0;
	private float arrow_angle = 0;
	private float arrow_timer = 0;
	
	private String text;
	private HintPool pool;
	private Label label;
	private Button button;
	
	public Hint(HintPool pool)
	{
		this.pool = pool;
		// The last argument, 56 or 65, is the same line height Draw uses as off to stretch the
		// panel, so the two must change together.
		if (!Game.ENGLISH) this.label = new Label(pool.font,-34,Game.ClientW2()-500,Game.ClientH2()-300,1000,56,Label.Align.CENTER);
		else this.label = new Label(pool.font,-40,Game.ClientW2()-500,Game.ClientH2()-300,1000,65,Label.Align.CENTER);
		this.button = new Button(Game.ClientW2()+400,Game.ClientH2()-200,pool.close);
	}
	
	public void SetText(String text, float delay)
	{
		this.text = text;
		this.state = HintState.FadeIn;
		this.timer = 0;
		this.label.SetText(text);
		this.pumped = false;
		this.pumper = 0;
		this.pumper_amount = 0.1f;
		this.delay = delay;
		this.arrow = false;
	}
	
	/**
	 * Does the same reset as the plain overload, but also turns on the arrow, drawn centered at
	 * (ax, ay) and rotated by angle.
	 */
	public void SetText(String text, float delay,float ax, float ay,float angle)
	{
		this.text = text;
		this.state = HintState.FadeIn;
		this.timer = 0;
		this.label.SetText(text);
		this.pumped = false;
		this.pumper = 0;
		this.pumper_amount = 0.1f;
		this.delay = delay;
		this.arrow = true;
		this.arrow_x = ax;
		this.arrow_y = ay;
		this.arrow_angle = angle;
	}
	
	public void Draw(Batch batch,float delta)
	{
		// States are tested in reverse of their order of progress, so a state set in one block is
		// not handled again until the next frame: each hint moves at most one step per frame.
		if (state == HintState.Delay)
		{
			this.timer = this.timer + delta;
			// Delay holds the hint invisible for 2 seconds after it fades out, then reports End.
			if (timer >= 2) {this.state = HintState.End; this.timer = 0;};
			alpha = 0;
		}
		
		if (state == HintState.FadeOut)
		{
			this.timer = this.timer + speed*delta;
			if (timer >= 1) {this.state = HintState.Delay; this.timer = 0;this.alpha = 1;} else alpha = 1- timer;
		}
		
		if (state == HintState.Wait)
		{
			this.alpha = 1;
			this.timer = this.timer + delta;
			// delay is how long the hint stays fully shown before it starts to fade out.
			if (timer >= delay) {this.state = HintState.FadeOut; this.timer = 0;}
		}
		
		if (state == HintState.FadeIn)
		{
			this.timer = this.timer + speed*delta;
			if (timer >= 1) {this.state = HintState.Wait; this.timer = 0;this.alpha = 1;} else alpha = timer;
		}
		
		if (state != HintState.End && state != HintState.Delay){
		
			if (state == HintState.Wait)
				this.pumper = this.pumper + 10*delta;
			
			// Damped bounce: each time the sine changes sign, the amplitude is quartered (0.1,
			// then 0.025, then 0.00625), so the scale settles toward alpha*0.8.
			float pump = TripleMath.Sin(pumper)*pumper_amount;
			if (!pumped && pump < 0)
			{
				pumper_amount = pumper_amount/4;
				pumped = true;
			}
			
			if (pumped && pump > 0)
			{
				pumper_amount = pumper_amount/4;
				pumped = false;
			}
			
			batch.Zoom(alpha*0.8f+pump);
			
			batch.SetColor(1,1,1,alpha*0.8f);
			
			float off = 56;
			if (Game.ENGLISH) off = 65;
			
			// The panel is built from three pieces: a 77-high top, a middle stretched by one line
			// height for each extra text line, and a 75-high bottom placed under it. With three
			// English lines, off*2 is 130, so the bottom starts at ClientH2()-103.
			batch.DrawRegionInRectangle(pool.panel, Game.ClientW2()-500, Game.ClientH2()-300, 1000,77);
			batch.DrawRegionInRectangle(pool.hint0, Game.ClientW2()-500, Game.ClientH2()-233, 1000,off*(label.LinesCount()-1));
			batch.DrawRegionInRectangle(pool.hint1, Game.ClientW2()-500, Game.ClientH2()-233+off*(label.LinesCount()-1), 1000,75);
			
			batch.SetColor(1,1,1,alpha);
			batch.Zoom(alpha*0.8f+pump);
			
			label.Draw(batch);
			
			// The button scales with full alpha rather than alpha*0.8, so it ends slightly larger
			// than the panel.
			batch.Zoom(alpha+pump);
			button.Draw(batch);
			
			if (arrow)
			{
				// SetText does not reset arrow_timer, so the arrow's pulse keeps its phase when
				// the hint is reused.
				arrow_timer = arrow_timer + delta*4;
				batch.DrawRegionCentered(pool.arrow, arrow_x, arrow_y, alpha+TripleMath.Sin(arrow_timer)*0.1f, alpha+TripleMath.Sin(arrow_timer)*0.1f, arrow_angle);
			}
			
			// A close click only counts while the hint is fully shown; it jumps straight to
			// FadeOut and skips the rest of the wait.
			if (state == HintState.Wait)
				if (button.IsClicked()) {state = HintState.FadeOut; this.timer = 0;};
			
			batch.SetWhiteColor();

		}
		
		// Zoom is reset to 1 on every path, including Delay and End where nothing was drawn, so
		// later drawing is unaffected.
		batch.Zoom(1);
	}
		
}
