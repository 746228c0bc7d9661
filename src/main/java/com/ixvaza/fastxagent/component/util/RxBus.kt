/*
 * Process-wide, tag-based event bus. register hands out a new serialized PublishSubject kept in a
 * list under the tag, and post pushes a value into every subject under that tag. unregister drops
 * one subject, and drops the tag once its list is empty.
 */
package com.ixvaza.fastxagent.component.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件总线：按 tag 注册，post 发给该 tag 下所有注册者。事件在 post 的线程送出。
 */
class RxBus private constructor() {

    /**
     * CopyOnWriteArrayList lets post iterate a snapshot while other threads register or
     * unregister.
     */
    private val subjects = ConcurrentHashMap<String, MutableList<Subject<Any>>>()

    companion object {

        @Volatile
        private var instance: RxBus? = null

        @JvmStatic
        fun get(): RxBus {
            if (instance == null) {
                synchronized(RxBus::class.java) {
                    if (instance == null) {
                        instance = RxBus()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The class only names the event type; the value is not checked against it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> register(tag: String, clazz: Class<T>): Observable<T> {
        // toSerialized makes onNext calls from several posting threads arrive one at a time.
        val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
        subjects.getOrPut(tag) { CopyOnWriteArrayList() }.add(subject)
        return subject as Observable<T>
    }

    fun unregister(tag: String, observable: Observable<*>) {
        val list = subjects[tag] ?: return
        // Removal is by identity, so it needs the exact Observable that register returned, not one
        // built from it with operators.
        list.remove(observable)
        if (list.isEmpty()) {
            subjects.remove(tag)
        }
    }

    fun post(tag: String, content: Any) {
        // A tag with no registrants makes post do nothing.
        subjects[tag]?.forEach { it.onNext(content) }
    }

    /**
     * 不带数据的事件，注册者收到 true
     */
    fun post(tag: String) {
        post(tag, true)
    }
}
