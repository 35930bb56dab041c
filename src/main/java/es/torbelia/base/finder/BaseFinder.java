/*
 * Abstract, type-parameterized subclass of BaseTask that declares no members of its own.
 */
package es.torbelia.base.finder;

import es.torbelia.base.task.BaseTask;

public abstract class BaseFinder<T> extends BaseTask {

}
