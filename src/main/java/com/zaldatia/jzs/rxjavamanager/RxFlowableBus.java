/*
 * Event bus on RxJava2 with two separate channels. In the keyed channel, register(key) creates a
 * new PublishProcessor under that key and returns it. post(key, content) feeds every processor
 * under the key, postAll feeds every key, and unregister drops one processor. In the simple
 * channel, a single lazily created PublishProcessor is fed by postComm, and subscribe attaches
 * consumers to it, grouping their Disposables per subscriber for unSubscribe and unSubscribeAll.
 * PublishProcessor keeps no history, so events posted before a subscription are never delivered.
 */
package com.zaldatia.jzs.rxjavamanager;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RxBus的封装 基于RxJava2 Flowable
 * 实现了register和unregister的使用实例。
 */
public class RxFlowableBus {
    private static final String TAG = "RxFlowableBus";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RxFlowableBus instance;
    /**
     * Maps each register() key to its processors. The lists are CopyOnWriteArrayLists.
     */
    private ConcurrentHashMap<Object, List<FlowableProcessor>> processorMapper;
    /**
     * Holds the Disposables created by subscribe(), grouped by subscriber object; used only by the
     * simple channel.
     */
    private ConcurrentHashMap<Object, CopyOnWriteArrayList<Disposable>> disposableMapper;
    /**
     * Created on first use; volatile so the null check made outside the lock sees a processor
     * created by another thread.
     */
    private volatile FlowableProcessor flowable;

    private RxFlowableBus() {
        processorMapper = new ConcurrentHashMap<>();
        disposableMapper=new ConcurrentHashMap<>();
    }

    public static RxFlowableBus getInstance() {
        if (instance == null) {
            synchronized (RxFlowableBus.class) {
                if (instance == null) {
                    instance = new RxFlowableBus();
                }
            }
        }
        return instance;
    }

    /**
     * The synchronized recheck means two threads racing past the outer null check still create
     * only one processor, so no consumer ends up on a discarded one.
     */
    private synchronized void initSimpleFlowable(){
        if(flowable==null){
            flowable= PublishProcessor.create();
        }
    }
    //-------simple subscribe start------------
    /**
     *订阅 接收所有事件..
     */
    public void subscribe(@NonNull Object subscriber,@NonNull Consumer receiveConsumer){
        if(flowable==null){
            initSimpleFlowable();
        }
        Disposable disposable=flowable.subscribe(receiveConsumer);
        if(disposableMapper==null){
            disposableMapper =new ConcurrentHashMap<>();
        }
        // Repeated subscribe calls with the same subscriber add to one list, so unSubscribe
        // disposes all of them together.
        CopyOnWriteArrayList<Disposable> disposableList= disposableMapper.get(subscriber);
        if(disposableList==null){
            disposableList=new CopyOnWriteArrayList<>();
            disposableMapper.put(subscriber,disposableList);
        }
        disposableList.add(disposable);
    }

    public void postComm(Object content){
        if(flowable==null){
            initSimpleFlowable();
        }
        // Delivered only to consumers subscribed at this moment.
        flowable.onNext(content);
    }

    /**
     * 取消订阅
     * 为了避免内存泄漏注意要将不在订阅的Subscriber取消注册
     * @param subscriber 订阅者
     */
    public void unSubscribe(@NonNull Object subscriber) {

        Log.d(TAG,"[unSubscribe:"+subscriber+"]disposableMapper: "+disposableMapper.size());
        List<Disposable> disposables = disposableMapper.get(subscriber);

        if (disposables != null) {
            Log.d(TAG,"[unSubscribe:"+subscriber+"]disposables: "+disposables.size());
            for (Disposable disposable: disposables) {
                Log.d(TAG,"[unSubscribe:"+subscriber+"]disposable: "+disposable);
                if(disposable!=null){
                    disposable.dispose();
                }
                Log.d(TAG,"[unSubscribe:"+subscriber+"]disposable: "+disposable.isDisposed());
                // Removing during the loop is allowed because CopyOnWriteArrayList iterates over a
                // snapshot.
                disposables.remove(disposable);
            }
            disposableMapper.remove(subscriber);
        }

        // The loop has emptied the list, or no list was found, so in both cases the key's
        // register() processors are dropped as well, without being completed.
        if (isEmpty(disposables)) {
            processorMapper.remove(subscriber);
        }

    }

    public void unSubscribeAll() {
        if (disposableMapper != null) {
            // Disposes every simple-channel subscription and then clears the map; processors
            // created by register() are left in place.
            Iterator iterator = disposableMapper.values().iterator();

            while (iterator.hasNext()) {
                List<Disposable> disposables= (List <Disposable>)iterator.next();
                if (disposables != null && disposables.size() > 0) {
                    for (Disposable disposable:disposables) {

                        if(disposable!=null){
                            disposable.dispose();
                        }
                        disposables.remove(disposable);
                    }
                }
            }

            disposableMapper.clear();
        }
    }
    //-------simple subscribe end--------------

    /**
     * 注册一对多订阅关系
     *
     * @param subscriber 以Activity的实例为注解，一般为activity.this
     * @return 返回Flowable，用于定制订阅规则。
     */
    public <T> Flowable<T> register(@NonNull Object subscriber) {
        // Each call adds another processor, so one key can have several streams, and each of them
        // receives every post to that key.
        List<FlowableProcessor> processors = processorMapper.get(subscriber);

        if (processors == null) {
            processors = new CopyOnWriteArrayList<>();
            processorMapper.put(subscriber, processors);
        }

        FlowableProcessor<T> flowableProcessor = PublishProcessor.create();

        processors.add(flowableProcessor);


        return flowableProcessor;
    }


    /**
     * 取消订阅，避免内存泄漏。
     *
     * @param subscriber key，注意需与register方法传参保持一致。
     * @param flowable   对应Observable.
     */
    public void unregister(@NonNull Object subscriber, @NonNull Flowable flowable) {
        List<FlowableProcessor> processors = processorMapper.get(subscriber);

        if (null != processors) {
            if (flowable != null) {
                // contains compares with equals, so the caller must pass the exact Flowable that
                // register returned.
                if (processors.contains(flowable)) {
                    processors.remove(flowable);
                }
            }


            if (isEmpty(processors)) {
                processorMapper.remove(subscriber);
            }
        }

    }

    /**
     * 推送消息
     *
     * @param content 你需要推送的消息
     */
    @SuppressWarnings("unchecked")
    public void postAll(@NonNull Object content) {

        /**
         * 如果被观察者没有订阅者，
         * 则ConcurrentHashMap 的keySet为零，for循环也不会执行。
         * 所以这里不需要检测观察者的isEmpty.
         */
        if (processorMapper != null) {
            // The ConcurrentHashMap key set iterates without throwing if keys are registered or
            // removed meanwhile.
            for (Object key : processorMapper.keySet()) {
                post(key, content);
            }
        }
    }


    public void post(@NonNull Object content) {
        // For example, post("hi") uses the key "java.lang.String" and reaches only processors
        // registered under that string.
        post(content.getClass().getName(), content);
    }

    /**
     * 推送消息
     *
     * @param content 你需要推送的消息
     */
    @SuppressWarnings("unchecked")
    public void post(@NonNull Object key, @NonNull Object content) {
        List<FlowableProcessor> processors = processorMapper.get(key);

        if (!isEmpty(processors)) {
            // The copy-on-write list lets processors be added or removed while content is being
            // delivered.
            for (FlowableProcessor processor : processors) {
                processor.onNext(content);
            }
        }
    }

    /**
     * A null collection counts as empty, the same as one with no elements.
     */
    private boolean isEmpty(Collection collection) {
        return (null == collection || collection.isEmpty()) ? true : false;
    }

}
