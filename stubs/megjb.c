/* Stand-in for the game's native library megjb (the cocos2d-x engine and its Lua scripts), which is
 * not part of this project: empty, so that System.loadLibrary("megjb") finds a library to load. */
