package com.obvenex.PocketPony2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class GameScene extends Scene {

	public static Pony pony;

	public static float ZOOM = MIN_ZOOM;

	public static GameState STATE = FADE_IN;

	public static float timer = 0;
	public static Messanger messanger;
	public Damager damager;
	private Blooder blooder;
	private float shooshdelay = -0;
	private int whipstate = 0;
	private Region knife;
	private Region palec_region;

	// Picks a random reply for the pony by its injuries, mood, age and language.
	private void ShowHowDoYouDo(Batch batch, float delta) {
		dialog = "";

		// The heaviest-injury replies win over mood. More than 7 of any one kind of wound picks
		// from this set, and the return stops the mood branches below from overwriting it.
		if (damager.GetPorezCount() > 7 || damager.GetGematomaCount() > 7 || damager.GetSsadinaCount() > 7) {
			if (Game.ENGLISH) {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(5);
					if (rnd == 0)
						dialog = "Arghhhh!";
					else if (rnd == 1)
						dialog = "Painful!";
					else if (rnd == 2)
						dialog = "Please stop";
					else if (rnd == 3)
						dialog = "So painful";
					else if (rnd == 4)
						dialog = "Awful";
					else if (rnd == 5)
						dialog = "Horrible";
				} else
					dialog = ":(";
			} else {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(6);
					if (rnd == 0)
						dialog = "Мне очень больно!";
					else if (rnd == 1)
						dialog = "Не бей меня!";
					else if (rnd == 2)
						dialog = "Аааааа!";
					else if (rnd == 3)
						dialog = "Мне всё болит";
					else if (rnd == 4)
						dialog = "Как больно";
					else if (rnd == 5)
						dialog = "Отвратительно";
					else if (rnd == 6)
						dialog = "Хватит бить меня";
				} else
					dialog = ":(";
			}
			return;
		}

		// A middle tier. It needs more than 2 cuts together with more than 2 of one of the other
		// two kinds, so cuts alone never reach it.
		if (damager.GetPorezCount() > 2 && (damager.GetGematomaCount() > 2 || damager.GetSsadinaCount() > 2)) {
			if (Game.ENGLISH) {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(4);
					if (rnd == 0)
						dialog = "It hurts";
					if (rnd == 1)
						dialog = "Not good";
					if (rnd == 2)
						dialog = "Bad";
					if (rnd == 3)
						dialog = "Ouch!";
					else if (rnd == 4)
						dialog = "That hurts";
				} else
					dialog = ":(";
			} else {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(4);
					if (rnd == 0)
						dialog = "Я чувствую боль";
					if (rnd == 1)
						dialog = "Плохо";
					if (rnd == 2)
						dialog = "Не обижай меня";
					if (rnd == 3)
						dialog = "Мне больно";
					if (rnd == 4)
						dialog = "Я злюсь";
				} else
					dialog = ":(";
			}
			return;
		}

		// These are separate checks on mood. A mood other than the four handled here leaves dialog
		// as the empty string set at the top.
		Mood mood = pony.GetMood();

		int rnd = 0;

		if (mood == Mood.Duying) {
			// AGE of zero or below gets short baby-talk replies instead of sentences.
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					dialog = "Oh...";
				} else {
					dialog = "Ох...";
				}
			} else if (Game.ENGLISH) {

				int rnd1 = TripleMath.RandomInt(3);
				if (rnd1 == 0)
					dialog = "I am dying!";
				if (rnd1 == 1)
					dialog = "I feel terrible!";
				if (rnd1 == 2)
					dialog = "Help me!";
				if (rnd1 == 3)
					dialog = "Save me!";
			} else {

				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Я умираю!";
				if (rnd == 1)
					dialog = "Мне так плохо!";
				if (rnd == 2)
					dialog = "Спаси меня!";
				if (rnd == 3)
					dialog = "Голова кружится!";
				if (rnd == 4)
					dialog = "Отвратительно!";
				if (rnd == 5)
					dialog = "Я сейчас умру!";
				if (rnd == 6)
					dialog = "Я хочу жить!";
			}
		}
		if (mood == Mood.Neutral) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(3);
					if (rnd == 0)
						dialog = "Bi bi...";
					if (rnd == 1)
						dialog = "Mama";
					if (rnd == 2)
						dialog = "Uh :D";
					if (rnd == 3)
						dialog = ":)";
				} else {
					rnd = TripleMath.RandomInt(5);
					if (rnd == 0)
						dialog = "Би би....";
					if (rnd == 1)
						dialog = "Мама";
					if (rnd == 2)
						dialog = "Ту-ту";
					if (rnd == 3)
						dialog = "Ля";
					if (rnd == 4)
						dialog = "Сям";
					if (rnd == 5)
						dialog = "Опа";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Good";
				if (rnd == 1)
					dialog = "I am ok";
				if (rnd == 2)
					dialog = "Fine";
				if (rnd == 3)
					dialog = "Alright";
				if (rnd == 4)
					dialog = "Great";
				if (rnd == 5)
					dialog = "Awesome";
				if (rnd == 6)
					dialog = "Pretty good";
			} else {
				rnd = TripleMath.RandomInt(4);
				if (rnd == 0)
					dialog = "Хорошо";
				if (rnd == 1)
					dialog = "Я в порядке";
				if (rnd == 2)
					dialog = "Нормально";
				if (rnd == 3)
					dialog = "Неплохо";
				if (rnd == 4)
					dialog = "Окей";
			}
		}
		if (mood == Mood.VeryHappy) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = "Lalala";
					if (rnd == 1)
						dialog = "YaYa!";
				} else {
					rnd = TripleMath.RandomInt(3);
					if (rnd == 0)
						dialog = "Ла ла";
					if (rnd == 1)
						dialog = "Я я я";
					if (rnd == 2)
						dialog = "Хи";
					if (rnd == 3)
						dialog = "Гу";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "I am happy!";
				if (rnd == 1)
					dialog = "Wow! Fantastic!";
				if (rnd == 2)
					dialog = "Big happiness";
				if (rnd == 3)
					dialog = "I love you!";
				if (rnd == 4)
					dialog = "Excellent!";
				if (rnd == 5)
					dialog = "Could not ask for more";
				if (rnd == 6)
					dialog = "Totally amazing";
			} else {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Я счастлива!";
				if (rnd == 1)
					dialog = "Вау! Фантастика!";
				if (rnd == 2)
					dialog = "Столько радости";
				if (rnd == 3)
					dialog = "Я люблю тебя!";
				if (rnd == 4)
					dialog = "Превосходно!";
				if (rnd == 5)
					dialog = "Ура! Я весёлая!";
				if (rnd == 6)
					dialog = "Столько радости!";
			}
		}
		if (mood == Mood.Cry) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = ":(";
					if (rnd == 1)
						dialog = "hm :(";
				} else {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = ":(";
					if (rnd == 1)
						dialog = "хнык :(";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(4);
				if (rnd == 0)
					dialog = "Go away";
				else if (rnd == 1)
					dialog = "Leave me alone";
				if (rnd == 2)
					dialog = "I do not like you";
				if (rnd == 3)
					dialog = "I feel bad";
				if (rnd == 4)
					dialog = "I feel sad";
			} else {
				rnd = TripleMath.RandomInt(3);
				if (rnd == 0)
					dialog = "Хм :(";
				else if (rnd == 1)
					dialog = "Оставь меня";
				else if (rnd == 2)
					dialog = "Мне не нравится";
				else if (rnd == 3)
					dialog = "Мне грустно";
			}
		}
	}


	private ZoomState zoomstate;
	private TripleSound sound_knife;
	private Fixture f;
	private float whipamount = 0;

	/**
	 * The knife runs in three phases while zoomed on it. whipstate 0 waits for a touch, 1 strikes
	 * toward the touch point, and 2 slides back out to the right. The knife animation below is
	 * drawn even outside the knife zoom.
	 */
	private void DrawKnife(Batch batch, float delta) {
		float radius = 180;
		if (zoomstate == ZoomState.Knife) {
			// The shake fades by 1 per second and is clamped at 0. A hit sets it to 1, so it lasts
			// about one second.
			shakeamount -= delta;
			if (shakeamount < 0)
				shakeamount = 0;

			batch.SetColor(1, 1, 1, 1);
			// A new strike is taken only from the idle phase with health left. The half alpha
			// marks the knife as ready.
			if (whipstate == 0 && Game.HEALTH > 0) {
				batch.SetColor(1, 1, 1, 0.5f);
				if (Touch.IsTouched()) {
					// The hit zone is a circle of radius 180 around a point 100 px right of screen
					// centre.
					if (TripleMath.Distance(Game.ClientW2() + 100, Game.ClientH2(), Touch.X(), Touch.Y()) < radius) {
						whipstate = 1;
						whipamount += 1;
						// Each strike costs 10 health before any animation. At zero the scene
						// leaves the knife zoom at once, restores prevzoom with WANT_ZOOM equal to
						// it, and returns without drawing.
						Game.AddHealth(-10);
						if (Game.HEALTH <= 0) {
							UnloadZoomLoadRooms();
							STATE = GAME;
							pony.b_body.setType(BodyDef.BodyType.DynamicBody);
							pony.SetState(PonyState.BigBed);
							menu_zoom = 1;
							zoomstate = ZoomState.Normal;
							ZOOM = prevzoom;
							WANT_ZOOM = ZOOM;
							return;
						} else {
							if (whipamount > 0) {
								// whipamount is not reset in this method, so crying lasts longer
								// with each strike: 8 per strike, for example 24 on the third.
								pony.SetMood(Mood.Cry, 8 * whipamount);
							}
							featherwantx = Touch.X();
							featherwanty = Touch.Y() + 60;
							Game.Play(sound_knife);
							if (TripleMath.Random() > 0.5f) {
								pony.eyes.SetResnicaState(ResnicaState.Close, 4);
								Game.Play(pony.breath1);
							} else {
								pony.eyes.SetResnicaState(ResnicaState.Angry, 4);
								Game.Play(pony.breath2);
							}
							int rnd = TripleMath.RandomInt(6);
							if (rnd == 0)
								Game.Play(pony.cry2);
							if (rnd == 1)
								Game.Play(pony.cry11);
							if (rnd == 2)
								Game.Play(pony.cry14);
							if (rnd == 3)
								Game.Play(pony.cry15);
							if (rnd == 4)
								Game.Play(pony.cry17);
							if (rnd == 5)
								Game.Play(pony.cry18);
						}
					}
				}
			}
			if (whipstate == 1 && Game.HEALTH > 0) {
				float featherw = 24;
				// Each frame the knife moves 1/(1+24*delta) of the remaining gap. At delta 1/60
				// that is 1/1.4, about 71%. The tilt is that step clamped to ±120, so a fast swing
				// leans further.
				float dx = (featherwantx - featherx) / (1 + featherw * delta);
				float dy = (featherwanty - feathery) / (1 + featherw * delta);
				featherangle = TripleMath.Limit(dx, -120, 120);
				featherx += dx;
				feathery += dy;
				// The strike lands once the knife is within 2 px of the target on its left-moving
				// approach. A return leaves it at ClientW2()+320, to the right of every point in
				// the hit zone, which ends at ClientW2()+280.
				if (featherx < featherwantx + 2) {
					whipstate = 2;
					pony.SetSleep(false);
					pony.sleep_delay = 20f;
					pony.OnHeadHit(true);
					messanger.Show(MessageType.Die, 4);
					pony.SetMouthState(MouthState.Hit);
					shakeamount = 1;
					damager.AddPorez();
					// Older ponies take four cuts per strike, younger ones one.
					if (Game.AGE > 0) {
						damager.AddPorez();
						damager.AddPorez();
						damager.AddPorez();
					}
					damager.AddKnifeAnimation();
					blooder.AddBlood();
					blooder.AddHudBlood();
				}
			}
			if (whipstate == 2 && Game.HEALTH > 0) {
				featherwantx = Game.ClientW2() + 320;
				featherwanty = Game.ClientH2();
				float featherw = 94;
				// In this phase dx only sets the tilt. The actual movement uses fixed speeds of
				// 600 px/s across and 200 px/s vertically.
				float dx = -(featherwantx - featherx) / (1 + featherw * delta);
				float dy = -(featherwanty - feathery) / (1 + featherw * delta);
				featherangle = TripleMath.Limit(dx, -120, 120);
				// Small random impulses on the limbs and head make the body twitch while the knife
				// withdraws.
				pony.b_hand_l.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta * 4, true);
				pony.b_hand_r.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta * 4, true);
				pony.b_leg_l.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta / 2, true);
				pony.b_leg_r.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta / 2, true);
				pony.b_head.applyTorque((TripleMath.Random() - 0.5f) * delta * 118, true);
				if (featherx < featherwantx)
					featherx += 600 * delta;
				// The vertical step can overshoot by up to 200*delta and jitter around the target.
				// Only the horizontal position ends the phase.
				if (feathery < featherwanty)
					feathery += 200 * delta;
				if (feathery > featherwanty)
					feathery -= 200 * delta;
				if (featherx >= featherwantx)
					whipstate = 0;
			}
			batch.Translate(TripleMath.Random() * shakeamount * 10, TripleMath.Random() * shakeamount * 10);
			// Sin(timer)*8 adds a gentle sway on top of the motion tilt.
			batch.DrawRegion(knife, featherx, feathery, palec_region.W2(), palec_region.H() - 150, 0.8f,0.8f, TripleMath.Sin(timer) * 8 + featherangle);
			batch.Translate(0, 0);
			shooshdelay -= delta;
		}
		damager.DrawKnifeAnimation(batch, delta);
	}

	private float featherx;
	private float feathery;
	private float featherwantx;
	private float featherwanty;
	private float featherangle;
	private String dialog = "";

	private float shakeamount = 0;
	private float prevzoom = 0;
	private float WANT_ZOOM;
	private GameStateGame GAME;

	private float menu_zoom;
}
