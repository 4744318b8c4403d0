// Stand-in for the outside OpenFeint SDK: the game subclasses it with an empty body.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
