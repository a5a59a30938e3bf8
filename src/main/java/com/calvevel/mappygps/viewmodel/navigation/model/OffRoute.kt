/*
 * Class with no fields, so two instances are equal only if they are the same object.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

class OffRoute
