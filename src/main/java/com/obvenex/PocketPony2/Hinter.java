/*
 * Queues tutorial hints and shows them one at a time. AddHint turns a HintText key into a pooled
 * Hint with text in the current language. For every key except Hello, the hint also gets an arrow
 * pointing at the element it describes. Draw plays only the head of the queue and removes it once
 * it reaches End, so the next hint starts on the following frame.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.TripleManager;

public class Hinter {
	
	private HintPool pool;
	
	private Array<Hint> hints;
	
	public Hinter(TripleManager assets)
	{
		Atlas atlas = assets.GetAtlas("gamescene2");
		// The argument order is panel, hint0, hint1: the atlas region named "hint0" is the top
		// piece, "hint" is the stretched middle and "hint1" is the bottom. Only the font differs
		// between the two languages.
		if (Game.ENGLISH) pool = new HintPool(atlas.GetRegionByName("hint0"),atlas.GetRegionByName("hint"),atlas.GetRegionByName("hint1"),atlas.GetRegionByName("arrow"),atlas.GetRegionByName("close_1"),assets.GetFont("pony")); else
		pool = new HintPool(atlas.GetRegionByName("hint0"),atlas.GetRegionByName("hint"),atlas.GetRegionByName("hint1"),atlas.GetRegionByName("arrow"),atlas.GetRegionByName("close_1"),assets.GetFont("pony2rus"));
		hints = new Array<Hint>();
	}
	
	public void AddHint(HintText hint)
	{
		if (hint == HintText.Hello){
			// Every hint here uses a delay of 10, so it stays fully shown for 10 seconds and then
			// fades out on its own, unless it is closed earlier.
			if (Game.ENGLISH) hints.add(pool.CreateHint("You have created your pony. She is an infant now. She will grow in each hour spent in game.",10));
			else hints.add(pool.CreateHint("Вы только что создали свою карманную пони. Она пока только младенец. Ее возраст увеличивается через каждый час.",10));
		}
		else if (hint == HintText.Tut1) {
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is your coins. You can earn them by playing games in TV.",10,140,140,230));
			else hints.add(pool.CreateHint("Это количество ваших монет. Монеты можно заработать играя в мини-игры. Мини-игры находятся в телевизоре.",10,140,140,230));
		}
		else if (hint == HintText.TutInventory) {
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is the inventory. All of your items will be stored there. To use an item drag it on pony.",10,140,180,180));
			else hints.add(pool.CreateHint("Это ваш инвентарь. Сюда попадают купленные предметы вроде еды и лекарств. Чтобы использовать предмет из инвентаря нужно перетащить его на пони.",10,140,180,180));
		}
		else if (hint == HintText.TutHp) {
			// The four status-bar hints place the arrow at x 70, 210, 350 and 500, at
			// Game.ClientH()-180, rotated by 90.
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is pony's health indicator. When it will hit 0 - pony will die. You have to take care of pony to prevent this.",10,70,Game.ClientH()-180,90));
			else hints.add(pool.CreateHint("Это здоровье пони. Если оно уменьшится до 0, то пони умрёт. Вам нужно заботиться о ней, чтобы не допустить этого.",10,70,Game.ClientH()-180,90));
		}
		else if (hint == HintText.TutSleep) {
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is pony's sleep indicator. Place pony in a bed to increase it.",10,210,Game.ClientH()-180,90));
			else hints.add(pool.CreateHint("Это индикатор сна. Положите пони спать, чтобы увеличить его.",10,210,Game.ClientH()-180,90));
		}
		else if (hint == HintText.TutStamina) {
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is the urge indicator. The lower value - the higher chances are pony will want to go to the toilet.",10,350,Game.ClientH()-180,90));
			else hints.add(pool.CreateHint("Это индикатор позыва. Чем меньше индикатор, тем сильнее пони хочет в туалет.",10,350,Game.ClientH()-180,90));
		}
		else if (hint == HintText.TutHungry) {
			if (Game.ENGLISH) hints.add(pool.CreateHint("This is the hunger indicator. Don't forget to feed your pony.",10,500,Game.ClientH()-180,90));
			else hints.add(pool.CreateHint("Это индикатор голода. Не забывайте кормить свою пони.",10,500,Game.ClientH()-180,90));
		}
	}
	
	public void Draw(Batch batch, float delta)
	{
		// Hints are drawn strictly in the order they were added; an empty queue draws nothing.
		if (hints.size > 0)
		{
			hints.get(0).Draw(batch, delta);
			// Checked right after Draw, so a hint that ends this frame is dropped at once.
			if (hints.get(0).state == HintState.End) hints.removeIndex(0);
		}
	}
	

}
