package main;

import unnamed.ChooseModeScreen;
import unnamed.InstructionsScreen;
import unnamed.LeaderboardScreen;
import unnamed.MainMenuScreen;
import unnamed.MenuAboutScreen;
import unnamed.PlayScreen;
import unnamed.ScoreSubmitScreen;
import unnamed.Sound;
import unnamed.TextWrapper;
import unnamed.TopScoreScreen;

// What the screens share: the font, the screens made so far and the sound settings
public final class GameState {
    public static TextWrapper font;

    public static MainMenuScreen mainMenu;
    public static ChooseModeScreen chooseMode;
    public static InstructionsScreen instructions;
    public static TopScoreScreen topScore;
    public static ScoreSubmitScreen scoreSubmit;
    public static LeaderboardScreen leaderboard;
    public static MenuAboutScreen about;
    public static PlayScreen playScreen;
    public static ScoreRecord scoreRecord;

    public static boolean soundOn;
    public static int volume = 4; // 0..5
    public static Sound music; // the tune that plays now
    public static final String introSound = "/intro.wav";
}
