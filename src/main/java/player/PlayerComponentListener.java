package player;

import video.VideoEventListener;

/** A player's listener for its renderers' events. */
public final class PlayerComponentListener implements VideoEventListener {
    public final PlayerImpl player;

    public PlayerComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
