// Stand-in for the Baidu Map SDK search part (com.baidu.mapapi.search), not served by the registry: reverse geocoding answers from the coordinates alone.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
