/*
 * Wraps an MMAPI Player made from a resource stream and realized at load. load gives null on any
 * failure. play sets the volume from GameState.volume each time and then starts the player.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import main.GameState;

// A tune from the resources, played through MMAPI at GameState.volume
public final class Sound {
    private final Player player;

    private Sound(Player player) {
        this.player = player;
    }

    // null when the host can't play it
    public static Sound load(String resource, String mimeType) {
        try {
            Player p = Manager.createPlayer(Sound.class.getResourceAsStream(resource), mimeType);
            p.realize();
            return new Sound(p);
        } catch (Exception e) {
            return null;
        }
    }

    public final void play() throws MediaException {
        VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
        if (vc != null) {
            // The volume 0..5 times 20 covers VolumeControl's 0..100; for example, 4 gives 80.
            vc.setLevel(GameState.volume * 20);
        }
        player.start();
    }

    public final void stop() throws MediaException {
        player.stop();
    }
}
