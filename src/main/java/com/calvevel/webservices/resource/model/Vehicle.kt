package com.calvevel.webservices.resource.model

/**
 * NONE is an ordinary member; reordering entries changes ordinal() values.
 */
enum class Vehicle {
    CAR, PUBLIC_TRANSPORT, PRIVATE_BIKE, PUBLIC_BIKE, PEDESTRIAN, MOTOR_BIKE, SCOOTER, TRAIN, CAR_TC_MIX, NONE
}
