/*
 * Empty class that holds no fields and parses nothing.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.response;

public class HouseReponse {
}
