// Stand-in for the Baidu Map SDK search part (com.baidu.mapapi.search), not served by the registry: reverse geocoding answers from the coordinates alone.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
