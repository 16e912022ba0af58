/*
 * Declares an empty type with no fields or methods at all.
 */
package com.drabera.japan.http.entity.discover;

public class DiscoverHeaderBean {
}
