package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Scene;
import triple.gdx.TripleMath;

// Methods that pick the pony's speech bubble text for sleepiness and hunger,
// in English and Russian, based on the current Game values.
public class GameScene extends Scene
{  


	/**
	 * ShowSleep writes pony.sleep_delay whenever SLEEP reaches the second or third case, so pony
	 * must be assigned before then or a NullPointerException is thrown.
	 */
	public static Pony pony;	// Link to actor = Pony

	/**
	 * Holds the last picked line. When no case matches, for example a grown pony with SLEEP or
	 * HUNGRY at 0 or below, the methods leave it as it was, so the previous line stays.
	 */
	private String dialog = "";

	/**
	 * Picks a sleep line into dialog. SLEEP is tested against 800, 300 and 0 from highest to
	 * lowest, and a matched line returns, so the lower cases are skipped. Example: SLEEP 500 fails
	 * the 800 test, passes the 300 test and takes a case 2 line.
	 */
	private void ShowSleep(Batch bath, float delta)
	{
		// The age test comes before the language split, so both languages share this block. Only
		// the second line differs by language.
		if (Game.AGE == 0) // Ponyonek does not speak
		{
			int rnd = TripleMath.RandomInt(1);

			if (rnd == 0)
			{
				dialog = ".....";
				return;
			}
			if (rnd == 1)
			{
				if (Game.ENGLISH)
					dialog = "zzz";
				else
					dialog = "Хи";
				return;
			}				
		}

		if (Game.ENGLISH)
		{
			// CHECK CASE 1
			if (Game.SLEEP > 800)
			{
				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
				{
					dialog = "I do not want to sleep";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Maybe later";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Not now";
					return;
				}
				if (rnd == 3)
				{
					dialog = "I slept already";
					return;
				}
				if (rnd == 4)
				{
					dialog = "I am not tired";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Not tired";
					return;
				}
				if (rnd == 6)
				{
					dialog = " I do not feel tired";
					return;
				}
			}

			// CHECK CASE 2
			if (Game.SLEEP > 300)
			{
				// Only the two sleepy cases reset sleep_delay. With SLEEP above 800 it keeps its
				// value.
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(7);

				if (rnd == 0)
				{
					dialog = "I want to sleep";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Zzzzz";
					return;
				}
				if (rnd == 2)
				{
					dialog = "I would like to sleep now";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Maybe I will go to sleep";
					return;
				}
				if (rnd == 4)
				{
					dialog = "I want to lie in bed";
					return;
				}
				if (rnd == 5)
				{
					dialog = "I am sleepy";
					return;
				}
				if (rnd == 6)
				{
					dialog = "I think it's time to sleep";
					return;
				}
				if (rnd == 7)
				{
					dialog = "I want to get some sleep";
					return;
				}
			}

			// CHECK CASE 3
			if (Game.SLEEP > 0)
			{
				// For SLEEP from 1 to 300 this is the first case that matches. It is the last
				// case, so it needs no return.
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
					dialog = "I am very tired";
				else
					if (rnd == 1)
						dialog = "I'm very sleepy";
					else
						if (rnd == 2)
							dialog = "I really want to sleep";
						else
							if (rnd == 3)
								dialog = "I am very tired, I want to sleep";
							else
								if (rnd == 4)
									dialog = "I am so sleepy";
								else
									if (rnd == 5)
										dialog = "Would like to sleep now";
									else
										if (rnd == 6)
											dialog = "I could take a nap";
			}
		}
		else
		{
			// CASE 1
			if (Game.SLEEP > 800)
			{
				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
				{
					dialog = "Я выспалась";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Может позже";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Не сейчас";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Мне не до сна";
					return;
				}
				if (rnd == 4)
				{
					dialog = "Давай лучше играть";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Не хочу спать";
					return;
				}
				if (rnd == 6)
				{
					dialog = "Я бодрая";
					return;
				}
			}

			// CASE 2
			if (Game.SLEEP > 300)
			{
				// Resets sleep_delay for the same SLEEP range as the English case 2, so the
				// language choice does not change this side effect.
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(7);

				if (rnd == 0)
				{
					dialog = "Я хочу поспать";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Я прилягу поспать";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Я наверно лягу поспать";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Я хочу спатки";
					return;
				}
				if (rnd == 4)
				{
					dialog = "Я думаю пора спатки";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Я спатки";
					return;
				}
				if (rnd == 6)
				{
					dialog = "Пора спатки";
					return;
				}
				if (rnd == 7)
				{
					dialog = "Хочется спать";
					return;
				}
			}

			// CASE 3
			if (Game.SLEEP > 0)
			{
				// Resets sleep_delay for SLEEP from 1 to 300, the same as the English case 3.
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(5);

				if (rnd == 0)
					dialog = "Я очень устала";
				else
					if (rnd == 1)
						dialog = "Я очень хочу спать";
					else
						if (rnd == 2)
							dialog = "Я очень устала, пора спать";
						else
							if (rnd == 3)
								dialog = "Мне надо отдохнуть";
							else
								if (rnd == 4)
									dialog = "Скорей в кровать";
								else
									if (rnd == 5)
										dialog = "Хочу в кровать";
			}

		}
	}

	/**
	 * Picks a food line into dialog. Unlike ShowSleep, the age test sits inside each language
	 * branch. HUNGRY is tested against 700, 500, 200 and 0 from highest to lowest, and a higher
	 * HUNGRY gives a more fed line. Example: HUNGRY 600 takes a case 2 line, and HUNGRY 150 takes
	 * a case 4 line.
	 */
	private void ShowWantToEat(Batch batch, float delta)
	{
		if (Game.ENGLISH)
		{
			// ponyo dont speak
			if (Game.AGE == 0)
			{
				int rnd = TripleMath.RandomInt(2);

				if (rnd == 0) dialog = "Nyam"; else
					if (rnd == 1) dialog = "Yum"; else
						if (rnd == 2) dialog = "Nom";

				// Returning here keeps an age 0 pony out of the HUNGRY cases whatever the roll.
				return;
			}

			// CASE 1
			if (Game.HUNGRY > 700)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "I'm full of food"; return; }
				if (rnd == 1) { dialog = "Nom-nom"; return; }
				if (rnd == 2) { dialog = "I am fed"; return; }
				if (rnd == 3) { dialog = "I ate too much"; return; }
				if (rnd == 4) { dialog = "So much of food..."; return; }
				if (rnd == 5) { dialog = "I am pretty fed"; return; }
				if (rnd == 6) { dialog = "I ate good"; return; }
				if (rnd == 7) { dialog = "Done eating"; return; }
				if (rnd == 8) { dialog = "I am totally fed"; return; }
				if (rnd == 9) { dialog = "I ate pretty good"; return; }

			}

			// CASE 2
			if (Game.HUNGRY > 500)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Nom nom nom"; return; }
				if (rnd == 1) { dialog = "He-he"; return; }
				if (rnd == 2) { dialog = "I am fed"; return; }
				if (rnd == 3) { dialog = "I ate too much"; return; }
				if (rnd == 4) { dialog = "I ate enough"; return; }
				if (rnd == 5) { dialog = "Good to be fed"; return; }
				if (rnd == 6) { dialog = "I ate pretty good"; return; }
				if (rnd == 7) { dialog = "That was a good food"; return; }
				if (rnd == 8) { dialog = "Nommy"; return; }
				if (rnd == 9) { dialog = "Yummy"; return; }

			}

			// CASE 3
			if (Game.HUNGRY > 200)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "I feel hungry"; return; }
				if (rnd == 1) { dialog = "I am little bit hungry"; return; }
				if (rnd == 2) { dialog = "I feel like hungry"; return; }
				if (rnd == 3) { dialog = "I think I want to eat"; return; }
				if (rnd == 4) { dialog = "My stomach sings"; return; }
				if (rnd == 5) { dialog = "I am hungry"; return; }
				if (rnd == 6) { dialog = "I feel like I am hungry"; return; }
				if (rnd == 7) { dialog = "I would like to eat some"; return; }
				if (rnd == 8) { dialog = "I would love to eat some tasty"; return; }
				if (rnd == 9) { dialog = "I want to eat something"; return; }

			}

			// CASE 4
			if (Game.HUNGRY > 0)
			{
				// This is the last case and it covers HUNGRY from 1 to 200. A grown pony with
				// HUNGRY at 0 or below gets no new line.
				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Feed me!"; } else
					if (rnd == 1) { dialog = "I am so hungry!"; } else
						if (rnd == 2) { dialog = "I am too hungry"; } else
							if (rnd == 3) { dialog = "I am very hungry"; } else
								if (rnd == 4) { dialog = "My stomach is singing!"; } else
									if (rnd == 5) { dialog = "I want to eat!"; } else
										if (rnd == 6) { dialog = "Time to eat!"; } else
											if (rnd == 7) { dialog = "I am really hungry"; } else
												if (rnd == 8) { dialog = "Give me food!"; } else
													if (rnd == 9) { dialog = "Feed me now!"; }
			}

		}
		else
		{
			// Ponyonek dont speak

			if (Game.AGE == 0)
			{
				int rnd = TripleMath.RandomInt(2);

				if (rnd == 0) dialog = "Ням"; else
					if (rnd == 1) dialog = "Кусь"; else
						if (rnd == 2) dialog = "Ном";

				// Same early return as the English branch, so age 0 never reaches the Russian
				// HUNGRY cases.
				return;
			}

			// CASE 1
			if (Game.HUNGRY > 700)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Я очень сыта"; return; }
				if (rnd == 1) { dialog = "Ням-ням"; return; }
				if (rnd == 2) { dialog = "Я очень объелась"; return; }
				if (rnd == 3) { dialog = "Я объелась"; return; }
				if (rnd == 4) { dialog = "Я так сыта"; return; }
				if (rnd == 5) { dialog = "Я очень сыта"; return; }
				if (rnd == 6) { dialog = "Я очень наелась"; return; }
				if (rnd == 7) { dialog = "Я наелась"; return; }
				if (rnd == 8) { dialog = "Я так сыта"; return; }
				if (rnd == 9) { dialog = "Я хорошо поела"; return; }

			}

			// CASE 2
			if (Game.HUNGRY > 500)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Ням ням ням"; return; }
				if (rnd == 1) { dialog = "Хихи"; return; }
				if (rnd == 2) { dialog = "Я наелась"; return; }
				if (rnd == 3) { dialog = "Я объелась"; return; }
				if (rnd == 4) { dialog = "Я сыта"; return; }
				if (rnd == 5) { dialog = "Хорошо быть сытой"; return; }
				if (rnd == 6) { dialog = "Я славно покушала"; return; }
				if (rnd == 7) { dialog = "Это была прекрасная еда"; return; }
				if (rnd == 8) { dialog = "Нямка"; return; }
				if (rnd == 9) { dialog = "Вкуснотища"; return; }

			}

			// CASE 3
			if (Game.HUNGRY > 200)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Кажется, я хочу есть"; return; }
				if (rnd == 1) { dialog = "Я немного проголодалась"; return; }
				if (rnd == 2) { dialog = "Кажется, я хочу есть"; return; }
				if (rnd == 3) { dialog = "Мне кажется, я хочу кушать"; return; }
				if (rnd == 4) { dialog = "Мой животик урчит"; return; }
				if (rnd == 5) { dialog = "Я малость проголодалась"; return; }
				if (rnd == 6) { dialog = "Похоже, я проголодалась"; return; }
				if (rnd == 7) { dialog = "Я не прочь что-то съесть"; return; }
				if (rnd == 8) { dialog = "Мне хочется что-то съесть"; return; }
				if (rnd == 9) { dialog = "Я хочу что-то скушать"; return; }

			}

			// CASE 4
			if (Game.HUNGRY > 0)
			{
				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Покорми меня!"; } else
					if (rnd == 1) { dialog = "Я очень хочу кушать!"; } else
						if (rnd == 2) { dialog = "Я очень голодна!"; } else
							if (rnd == 3) { dialog = "Я очень сильно хочу кушать!"; } else
								if (rnd == 4) { dialog = "Мой животик урчит"; } else
									if (rnd == 5) { dialog = "Я хочу кушать!"; } else
										if (rnd == 6) { dialog = "Хочу есть!"; } else
											if (rnd == 7) { dialog = "Я очень хочу кушать!"; } else
												if (rnd == 8) { dialog = "Дай покушать!"; } else
													if (rnd == 9) { dialog = "Накорми меня!"; }
			}
		}
	}

}
