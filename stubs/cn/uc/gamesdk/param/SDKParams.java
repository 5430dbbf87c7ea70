package cn.uc.gamesdk.param;

import java.util.HashMap;

/** Stand-in for the UC game SDK's parameter map. */
public class SDKParams extends HashMap<String, Object> {
}
