/*
 * Collection subtype declaring queue operations to insert elements and to remove or inspect the
 * head.
 */
package com.fenriro.app.afinal.core;

import java.util.Collection;

public abstract interface Queue<E> extends Collection<E> {
    
    public abstract boolean add(E object);
    
    public abstract boolean offer(E object);

    public abstract E remove();

    E poll();

    E element();

     E peek();
}
