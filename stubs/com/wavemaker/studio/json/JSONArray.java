// Stand-in for the WaveMaker platform's JSONArray, which no reachable registry serves:
// a list that Spring writes out as a JSON array.
package com.wavemaker.studio.json;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {
}
