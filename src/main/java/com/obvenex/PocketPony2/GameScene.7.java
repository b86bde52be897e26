package com.obvenex.PocketPony2;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Scene;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class GameScene extends Scene {
    private ZoomState zoomstate;
    public static Pony pony;
    private float dialog_delay = 0.0f;

    private Button b_question1 = new Button(0, 250, 500, 64);
    private Button b_question2 = new Button(0, 314, 500, 64);
    private Button b_question3 = new Button(0, 378, 500, 64);
    private Button b_question4 = new Button(0, 442, 500, 64);
    private Button b_question5 = new Button(0, 506, 500, 64);
    private int current_question = 0;
    private boolean is_dialog_interracted = false;

    // Grow on each ask and decay over time; once one reaches 4 the pony answers with ShowLimit
    private float q1limit = 0;
    private float q2limit = 0;
    private float q3limit = 0;
    private float q4limit = 0;
    private float q5limit = 0;
    private float q6limit = 0;

    private String dialog = "";

    public float offsetx;
    public float offsety;
    public TripleSound click;

    public Font font2;
    

    private void DrawDialog(Batch batch, float delta) {
        // Counts down every frame. While it is positive, an answer is on screen and new questions
        // are ignored.
        dialog_delay -= delta;

        // Buttons and labels are hidden while health is zero or below or while the pony is
        // slipping. The touch and click checks below still run either way.
        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            b_question1.Draw(batch);
            b_question2.Draw(batch);
            b_question3.Draw(batch);
            b_question4.Draw(batch);
            b_question5.Draw(batch);
        }

        // Any touch marks the dialog as used, even while an answer is still showing and clicks are
        // being ignored.
        if (b_question1.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question2.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question3.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question4.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question5.IsTouched()) {
            is_dialog_interracted = true;
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
        } else {
            // Once the answer has expired, no question stays highlighted.
            current_question = 0;
        }

        // Reset before each label so one label's tint does not carry into the next. While an
        // answer shows, labels are dimmed to 0.5 alpha and the asked question is drawn at 0.8.
        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 1) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        String question1 = "Как дела?";
        if (Game.ENGLISH) {
            question1 = "How are you?";
        }
        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            // Labels sit at 220 plus 64 per row, matching the 64-unit spacing of the buttons,
            // which start at 250.
            batch.DrawTextLeft(font2, question1, 0.0f, 220f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 2) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question1 = "Хочешь кушать?";
        if (Game.ENGLISH) {
            question1 = "Do you want to eat?";
        }
        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question1, 0.0f, 284f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 3) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question1 = "Ты красивая";
        if (Game.ENGLISH) {
            question1 = "You are beautiful";
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question1, 0.0f, 348f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 4) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question1 = "Ты уродина";
        if (Game.ENGLISH) {
            question1 = "You are ugly";
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question1, 0.0f, 412f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 5) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question1 = "Ложись спать";
        if (Game.ENGLISH) {
            question1 = "Go to sleep";
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question1, 0.0f, 476f, -34f, 0.7f, 0.7f);
        }


        // Clicks count only after the previous answer has timed out. dialog_delay is read once
        // here, so if two buttons are clicked in the same frame, both are handled and the last
        // one's answer and highlight win.
        if (dialog_delay <= 0.0f) {
            if (b_question1.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = 1.0f;
                current_question = 1;
                // With clicks accepted at most once per second, a counter loses about 1.0 between
                // asks: 2.1, then 1.1 + 2.1 = 3.2, then 2.2 + 2.1 = 4.3. So the third quick repeat
                // of the same question gets a ShowLimit reply.
                q1limit += 2.1f;
                pony.sleep_delay += 2.0f;
                zoomstate = ZoomState.Normal;
                if (q1limit < 4) {
                    ShowHowDoYouDo(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question2.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = 1.0f;
                current_question = 2;
                q2limit += 2.1f;
                zoomstate = ZoomState.Normal;
                pony.sleep_delay += 2.0f;
                if (q2limit < 4) {
                    ShowWantToEat(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question3.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = 1.0f;
                current_question = 3;
                q3limit += 2.1f;
                pony.sleep_delay += 2.0f;
                zoomstate = ZoomState.Normal;
                if (q3limit < 4) {
                    ShowLike(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question4.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = 1.0f;
                current_question = 4;
                q4limit += 2.1f;
                pony.sleep_delay += 2.0f;
                // The crying mood is set before the limit check, so it applies even when the reply
                // is a ShowLimit line.
                pony.SetMood(Mood.Cry, 4.0f);
                zoomstate = ZoomState.Normal;
                if (q4limit < 4) {
                    ShowDisike(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            // Unlike the other four questions, this one leaves pony.sleep_delay and zoomstate
            // unchanged.
            if (b_question5.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = 1.0f;
                current_question = 5;
                q5limit += 2.1f;
                b_question5.Reset();
                if (q5limit < 4) {
                    ShowSleep(batch, delta);
                } else {
                    ShowLimit();
                }
            }

        } else {
            batch.SetWhiteColor();

            float offset = 0.0f;
            // Fade and slide during the last half second. At dialog_delay 0.25 the text is offset
            // by 12.5 times the zoom and drawn at alpha 0.5. Above 0.5 it stays in place and
            // opaque.
            if (dialog_delay >= 0.0f && dialog_delay < 0.5f) {
                offset = (0.5f - dialog_delay) * 50.0f*batch.GetZoom();
                batch.SetColor(1.0f, 1.0f, 1.0f, dialog_delay * 2.0f);
            }

            // Drawn relative to the pony's head, 200 zoom-scaled units from it, shifted by the
            // scene offsets and by the fade offset.
            batch.DrawTextCentered(font2, dialog,
                    pony.GetHeadPositionX() - offsetx, pony.GetHeadPositionY() - 200.0f*batch.GetZoom() - offsety - offset, -34f);
        }
        // Every counter decays each frame whether or not it was clicked, and is clamped at zero so
        // a long pause never drives it negative.
        q1limit -= delta;
        if (q1limit < 0) {
            q1limit = 0;
        }
        q2limit -= delta;
        if (q2limit < 0) {
            q2limit = 0;
        }
        q3limit -= delta;
        if (q3limit < 0) {
            q3limit = 0;
        }
        q4limit -= delta;
        if (q4limit < 0) {
            q4limit = 0;
        }
        q5limit -= delta;
        if (q5limit < 0) {
            q5limit = 0;
        }
        q6limit -= delta;
        if (q6limit < 0) {
            q6limit = 0;
        }
    }

    /**
     * Reply used once a question has been repeated too often. At age zero or below it is always
     * "....".
     */
    private void ShowLimit() {
        if (Game.AGE <= 0) {
            dialog = "....";
        } else {
            if (Game.ENGLISH) {
                int rnd = TripleMath.RandomInt(6);
                if (rnd == 0) {
                    dialog = "Um...okey";
                } else if (rnd == 1) {
                    dialog = "Alright";
                } else if (rnd == 2) {
                    dialog = "Enough already";
                } else if (rnd == 3) {
                    dialog = "You said so...";
                } else if (rnd == 4) {
                    dialog = "Boring...";
                } else if (rnd == 5) {
                    dialog = "You were asking me this before";
                } else if (rnd == 6) {
                    dialog = "Don't ask this again";
                }

            } else {
                int rnd = TripleMath.RandomInt(5);
                if (rnd == 0) {
                    dialog = "Хватит";
                } else if (rnd == 1) {
                    dialog = "Прекрати";
                } else if (rnd == 2) {
                    dialog = "Стоп";
                } else if (rnd == 3) {
                    dialog = "Перестань";
                } else if (rnd == 4) {
                    dialog = "Уже было";
                } else if (rnd == 5) {
                    dialog = "Надоело";
                }
            }
        }
    }

    /**
     * Positive reply. Only age exactly 0 gets an emoticon; any other age, including a negative
     * one, gets a sentence, unlike ShowLimit, which treats every age at or below zero alike.
     */
    private void ShowLike(Batch batch, float delta) {
        if (Game.ENGLISH) {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(2);
                if (rnd == 0) {
                    dialog = "^_^";
                } else if (rnd == 1) {
                    dialog = ":)";
                } else if (rnd == 2) {
                    dialog = ";)";
                }
            } else {
                int rnd = TripleMath.RandomInt(8);
                if (rnd == 0) {
                    dialog = "Thank you";
                } else if (rnd == 1) {
                    dialog = "Nice to hear";
                } else if (rnd == 2) {
                    dialog = "I am happy to hear that";
                } else if (rnd == 3) {
                    dialog = "Nice";
                } else if (rnd == 4) {
                    dialog = "Cute";
                } else if (rnd == 5) {
                    dialog = "Great";
                } else if (rnd == 6) {
                    dialog = "This is sweet";
                } else if (rnd == 7) {
                    dialog = "I like that";
                } else if (rnd == 8) {
                    dialog = "Lovely";
                }
            }
        } else {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(2);
                if (rnd == 0) {
                    dialog = "^_^";
                } else if (rnd == 1) {
                    dialog = ":)";
                } else if (rnd == 2) {
                    dialog = ";)";
                }
            } else {
                int rnd = TripleMath.RandomInt(7);
                if (rnd == 0) {
                    dialog = "Спасибо";
                } else if (rnd == 1) {
                    dialog = "Рада слышать";
                } else if (rnd == 2) {
                    dialog = "Я счастлива";
                } else if (rnd == 3) {
                    dialog = "Приятно";
                } else if (rnd == 4) {
                    dialog = "Мне нравится";
                } else if (rnd == 5) {
                    dialog = "Замечательно";
                } else if (rnd == 6) {
                    dialog = "Я очень рада";
                } else if (rnd == 7) {
                    dialog = "Так мило";
                }
            }
        }
    }

    /**
     * Same split as ShowLike: short sounds and emoticons at age exactly 0, sentences for every
     * other age.
     */
    private void ShowDisike(Batch batch, float delta) {
        if (Game.ENGLISH) {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(5);
                if (rnd == 0) {
                    dialog = "###";
                } else if (rnd == 1) {
                    dialog = ":(";
                } else if (rnd == 2) {
                    dialog = "uh";
                } else if (rnd == 3) {
                    dialog = "oh";
                } else if (rnd == 4) {
                    dialog = "grrr";
                } else if (rnd == 5) {
                    dialog = "hm";
                }
            } else {
                int rnd = TripleMath.RandomInt(7);
                if (rnd == 0) {
                    dialog = "No!..";
                } else if (rnd == 1) {
                    dialog = "Do not say that";
                } else if (rnd == 2) {
                    dialog = "I do not like this...";
                } else if (rnd == 3) {
                    dialog = "Please, stop";
                } else if (rnd == 4) {
                    dialog = "You are so cruel";
                } else if (rnd == 5) {
                    dialog = "This is horrible";
                } else if (rnd == 6) {
                    dialog = "Could be better";
                } else if (rnd == 7) {
                    dialog = "Not good";
                }
            }
        } else {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(4);
                if (rnd == 0) {
                    dialog = "###";
                } else if (rnd == 1) {
                    dialog = ":(";
                } else if (rnd == 2) {
                    dialog = "ух";
                } else if (rnd == 3) {
                    dialog = "хм";
                } else if (rnd == 4) {
                    dialog = "грр";
                }
            } else {
                int rnd = TripleMath.RandomInt(8);
                if (rnd == 0) {
                    dialog = "Нет :(";
                } else if (rnd == 1) {
                    dialog = "Не говори так";
                } else if (rnd == 2) {
                    dialog = "Мне это не нравится";
                } else if (rnd == 3) {
                    dialog = "Остановись";
                } else if (rnd == 4) {
                    dialog = "Ты жестокий";
                } else if (rnd == 5) {
                    dialog = "Это ужасно";
                } else if (rnd == 6) {
                    dialog = "Как так можно";
                } else if (rnd == 7) {
                    dialog = "Больно слышать это";
                } else if (rnd == 8) {
                    dialog = "Ты плохой";
                }
            }
        }
    }
}
