/*
 * Car type record with an id, a name and an employeeNum. All three are boxed, so each stays null
 * when the source leaves it out.
 */
package com.quavator.driver.model;

/**
 * 车型
 */
public class CarType {
    private Integer id;
    private String name;
    private Integer employeeNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(Integer employeeNum) {
        this.employeeNum = employeeNum;
    }
}
