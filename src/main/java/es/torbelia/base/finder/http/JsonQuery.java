/*
 * Adds to HttpQuery an abstract step that parses a JSON string into T.
 */
package es.torbelia.base.finder.http;

public abstract class JsonQuery<T> extends HttpQuery<T>  {
	
	protected abstract T parse(String json);
	
}
