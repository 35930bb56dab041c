package es.torbelia.base.task;

/**
 * Base comun de las tareas de la App: buscadores, proveedores y peticiones al servidor.
 */
public abstract class BaseTask {

}
