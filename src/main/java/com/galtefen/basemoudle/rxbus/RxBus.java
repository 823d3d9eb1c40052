/*
 * A single shared bus for the app. post wraps an event and its code in a Message, and toObservable
 * turns the stream back into events of one code and type. A subscriber sees only events posted
 * after it subscribes, because a PublishSubject keeps no history.
 */
package com.galtefen.basemoudle.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: each event is posted with a code; subscribers get the events of their code.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * toSerialized lets post be called from several threads, while onNext calls are still
     * delivered one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return instance;
    }

    public void post(int code, Object event) {
        bus.onNext(new Message(code, event));
    }

    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        // Both the code and the event's class must match. An event with the right code but another
        // type is skipped for this subscriber, and cast hands the rest on typed as T.
        return bus.ofType(Message.class)
                .filter(message -> message.code == code && eventType.isInstance(message.event))
                .map(message -> eventType.cast(message.event));
    }

    private static class Message {
        final int code;
        final Object event;

        Message(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }
}
