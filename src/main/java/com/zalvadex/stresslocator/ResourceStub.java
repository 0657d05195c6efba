/*
 * Empty final class: no fields, no methods, only an implicit public constructor.
 */
package com.zalvadex.stresslocator;

public final class ResourceStub {

}
