package com.facebook;

/** Stand-in for the Facebook SDK's GraphResponse (the Graph API is not rebuilt here); the code reads nothing from it. */
public class GraphResponse {
}
