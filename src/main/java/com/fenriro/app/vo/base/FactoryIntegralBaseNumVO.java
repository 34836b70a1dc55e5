/*
 * Wraps a single count that starts at zero, with a setter that overwrites it and a toString such
 * as FactoryIntegralBaseNumVO [factoryIntegralCount=0].
 */
package com.fenriro.app.vo.base;

public class FactoryIntegralBaseNumVO {

    private long factoryIntegralCount = 0L;

    public long getFactoryIntegralCount() {
        return factoryIntegralCount;
    }

    public void setFactoryIntegralCount(long factoryIntegralCount) {
        this.factoryIntegralCount = factoryIntegralCount;
    }

    @Override
    public String toString() {
        return "FactoryIntegralBaseNumVO [factoryIntegralCount="
                + factoryIntegralCount + "]";
    }

}
