package com.zalvadex.stresslocator.a;

/**
 * Supplies the collection Type that saveQueries passes to the serializer.
 */
class VectorTypeToken extends com.a.a.c.a_2 {}
