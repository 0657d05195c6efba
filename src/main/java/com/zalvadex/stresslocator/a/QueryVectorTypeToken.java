package com.zalvadex.stresslocator.a;

/**
 * Supplies the collection Type that loadQueries uses to parse stored JSON.
 */
class QueryVectorTypeToken extends com.a.a.c.a_2 {}
