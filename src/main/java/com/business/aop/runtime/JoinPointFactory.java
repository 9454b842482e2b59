/*
 * Wraps one AspectJ runtime Factory, bound to a source file name and a declaring class, and
 * exposes its builders under several names. Each alias forwards to makeSJP, makeMethodSig or the
 * static Factory.makeJP, so aliases give the same result for the same arguments. The needed order
 * is: build a method signature, turn it into a static part, then make a join point per call from
 * that static part plus the call's this, target and arguments.
 */
package com.business.aop.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Join points for the hand-woven advice calls: AspectJ's runtime Factory under both the names
 * the woven code uses (makeSJP/makeStaticPart/makeMethodExecution, makeMethodSig/
 * makeMethodSignature, makeJP/makeJoinPoint). The join points it makes are ProceedingJoinPoints.
 */
public final class JoinPointFactory {

    /**
     * Static parts and signatures built through this instance carry the file name and type given
     * to the constructor as their source location.
     */
    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> type) {
        factory = new Factory(fileName, type);
    }

    /**
     * kind is an AspectJ join point kind string such as "method-execution", and line is the source
     * line recorded in the static part's location.
     */
    public JoinPoint.StaticPart makeSJP(String kind, org.aspectj.lang.Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public JoinPoint.StaticPart makeStaticPart(String kind, org.aspectj.lang.Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public JoinPoint.StaticPart makeMethodExecution(String kind, org.aspectj.lang.Signature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    public MethodSignature makeMethodSig(String modifiers, String methodName, String declaringType, String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature makeMethodSignature(String modifiers, String methodName, String declaringType, String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * The three static forms differ only in how arguments are passed: a single argument here, an
     * array in the next overload, or none in makeJoinPoint.
     */
    public static JoinPoint makeJP(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    public static JoinPoint makeJP(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return Factory.makeJP(staticPart, thisObject, target, args);
    }

    /**
     * Without an argument parameter, the join point made here reports an empty argument list.
     */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target) {
        return Factory.makeJP(staticPart, thisObject, target);
    }
}
