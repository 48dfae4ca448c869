package com.lansarel.bobjumper.mutiplayer.cloud;

import com.lansarel.bobjumper.World;
import com.lansarel.bobjumper.actors.Bob;

/**
 * Level 1's World played in a cloud match. WorldCloud.WorldListener is World's listener, inherited.
 */
public class WorldCloud extends World {
    /**
     * This world's Bob, the same object as World's bob, kept static for Water, which reads it
     * without a world.
     */
    public static Bob bob;

    public WorldCloud(WorldListener worldListener) {
        super(worldListener);
        bob = super.bob;
    }
}
